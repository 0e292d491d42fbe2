/*
 * Hosts a single fragment that lists the themes the user tracks, fetched page by page from
 * MasterRepository and rendered through UserThemeAdapter. The fragment listens on RxBus so that
 * changes made elsewhere show up here. A SubscribeEvent with subscribed false removes the matching
 * theme. A FollowEvent updates that theme's push flag. When the list becomes empty, showError puts
 * an inflated hint view in the list header, and showContent removes it again.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.recycler.ListItemAnimator;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.adapter.UserThemeAdapter;

import java.util.List;

import rx.Observable;

@Router("user/theme")
public class UserThemeActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // The activity shows only this fragment; all loading and list behaviour lives in it.
        return new UserThemeFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        setTopBarTitle("我追踪的主题");
    }

    public static class UserThemeFragment extends BaseLoadRespFragment<Theme> {
        private ItemSelectionManager selectionManager;
        private UserThemeAdapter adapter;
        private View emptyView;

        @Override
        protected Observable<ApiResponse<List<Theme>>> requestPageAfter(int page, Theme lastItem) {
            return MasterRepository.getInstance().getMyThemeList(page);
        }

        @Override
        @NonNull
        protected ItemCollection<Theme> createDataProvider() {
            // The adapter doubles as the fragment's item collection, so list changes made through
            // it are what getItems() later returns.
            adapter = new UserThemeAdapter(this);
            return adapter;
        }

        @Override
        protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
            super.onRecyclerViewReady(recyclerView);
            // The empty hint is inflated once, with attachToRoot false, and kept for showError to
            // install as a header.
            emptyView = onCreateEmptyView(LayoutInflater.from(context), recyclerView, null);
            // A 5dp top padding with clipToPadding off leaves a gap above the first row, and rows
            // still scroll through that strip.
            recyclerView.setPadding(0, SizeUtils.dp2px(5), 0, 0);
            recyclerView.setClipToPadding(false);
            recyclerView.addItemDecoration(DividerDecoration.create(context));

            recyclerView.setItemAnimator(new ListItemAnimator());

            // The adapter's setItems calls clearOpened on this manager, so it must be handed to
            // the adapter before any items are set.
            selectionManager = new ItemSelectionManager();
            selectionManager.attach(this.recyclerView);
            adapter.setSelectionManager(selectionManager);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Drop themes that were unfollowed elsewhere
            subscribe(RxBus.getInstance()
                    .toObservable(SubscribeEvent.class)
                    .filter(event -> !event.subscribed)
                    .subscribe(event -> {
                        // Only the first theme whose id equals the event's sourceId is removed; if
                        // none matches, the list is unchanged.
                        for (Theme theme : getItems()) {
                            if (event.sourceId.equals(theme.getId())) {
                                adapter.remove(theme);
                                break;
                            }
                        }
                        // This check runs after every unsubscribe event, even with no match, so an
                        // already empty list shows the hint again.
                        if (EmptyUtils.isEmpty(getItems())) {
                            showError();
                        }
                    }));
            subscribe(RxBus.getInstance()
                    .toObservable(FollowEvent.class)
                    .subscribe(event -> {
                        // Follow and unfollow events are both handled, since this stream has no
                        // filter.
                        for (Theme theme : getItems()) {
                            if (event.sourceId.equals(theme.getId())) {
                                // The flag is stored as the string form of the boolean, "true" or
                                // "false", and updateItem rebinds the row so the push icon
                                // changes.
                                theme.setIsNotification(String.valueOf(event.followed));
                                adapter.updateItem(theme);
                                break;
                            }
                        }
                    }));
        }

        /** With no theme left, the list shows the empty view as its header. */
        @Override
        public void showError() {
            super.showError();
            // The header is the hint view kept from onRecyclerViewReady; it stays until
            // showContent clears it.
            recyclerView.setHeaderView(emptyView);
        }

        @Override
        public void showContent() {
            super.showContent();
            // Passing null removes the empty hint header once content is displayed.
            recyclerView.setHeaderView(null);
        }

        public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_home_master_empty, container, false);
            ((TextView) view.findViewById(R.id.tv_hint)).setText("列表空空，快去追踪更多主题吧~");
            return view;
        }

    }
}

/*
 * Lists the masters of one category in a paged list. The activity, reached at master/add/list,
 * titles its bar with the name extra and hosts AddListFragment. The fragment reads the id extra as
 * the category id, tags the page for GrowingIO, and requests each page from MasterRepository by
 * that id. RxBus SubscribeEvents update the matching item's subscribe flag, and tapping an item
 * opens master/detail with its id.
 */
package com.ralnorio.master.master;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.SubscribeEvent;

import java.util.List;

import rx.Observable;

@com.github.mzule.activityrouter.annotation.Router("master/add/list")
public class AddListActivity extends SingleFragmentActivity {

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("name");
        setBackNavigation();
        setTopBarTitle(title);
    }

    @Override
    protected Fragment createFragment() {
        return new AddListFragment();
    }

    public static class AddListFragment extends BaseLoadFragment<Master> {
        private MasterListAdapter adapter;

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            GrowingIO.getInstance().setPageGroup(this,"MasterListPage_Android");
            // requestPage sends this value as the category id for every page.
            categoryId = getActivity().getIntent().getStringExtra("id");
            GrowingIO.getInstance().setPS1(this,categoryId);
            String name = getActivity().getIntent().getStringExtra("name");
            GrowingIO.getInstance().setPS2(this,name);
            subscribe(RxBus.getInstance()
                    .toObservable(SubscribeEvent.class)
                    .subscribe(this::updateSubscribe));
        }

        private String categoryId;

        /**
         * Stops at the first master whose id matches and whose flag differs, so only that item is
         * updated and redrawn; a list with no match is left as it is.
         */
        void updateSubscribe(SubscribeEvent event) {
            List<Master> newsList = adapter.getItems();

            for (int i = 0; i < newsList.size(); i++) {
                Master master = newsList.get(i);
                if (StringUtils.equals(master.getId(), event.sourceId) && master.isSubscribe() != event.subscribed) {
                    master.setSubscribe(event.subscribed);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        protected Observable<List<Master>> requestPage(int pageIndex) {
            // Each page is fetched for the stored categoryId and pageIndex, and only the
            // response's data list is passed on to the base loader.
            return MasterRepository.getInstance().getMasterCategoryList(categoryId, pageIndex)
                    .compose(Transformers.withShowData(this))
                    .map(response -> response.getData());
        }

        @NonNull
        @Override
        protected ItemCollection<Master> createDataProvider() {
            // The adapter is kept in a field as well as returned, so updateSubscribe edits the
            // same items the list shows.
            adapter = new MasterListAdapter(this);
            return adapter;
        }

        @Override
        protected void onRecyclerViewReady(SuperRecyclerView rv) {
            super.onRecyclerViewReady(rv);
            // The 10dp top padding with clipToPadding off lets rows scroll through the padding
            // instead of being cut at it.
            rv.setPadding(0, ConvertUtils.dp2px(10),0,0);
            rv.setClipToPadding(false);
            final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
            rv.addItemDecoration(DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {
                @Override
                public boolean shouldSkip(int pos, int childCount) {
                    // The last two positions get no divider; with childCount 5, positions 3 and 4
                    // are skipped.
                    return pos == childCount - 1 || pos == childCount - 2;
                }

                @Override
                public int getStartOffset(int pos, int childCount) {
                    return dividerLeft;
                }
            }));
        }

        @Override
        public void onItemClick(View view, int position) {
            super.onItemClick(view, position);
            List<Master> masters = getItems();
            // The click position indexes getItems directly to find the tapped master's id.
            Master master = masters.get(position);
            newToastBuilder("master/detail").with("id", master.getId())
                    .open();
        }
    }
}

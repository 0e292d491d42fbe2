/*
 * Lists the user's subscribed masters, loading them through the base load fragment and the
 * repository. The adapter doubles as the base class's data provider, so getItems, removeItem and
 * updateItem all act on the same list. RxBus subscriptions reload the list on an IntBox with value
 * 1, remove a master on unsubscription and sync its notification flag on follow changes. An empty
 * result shows the empty view as the list header. Each load posts a NewArticleEvent if any master
 * has new articles.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.recycler.ListItemAnimator;
import com.ralnorio.master.R;
import com.ralnorio.master.home.event.NewArticleEvent;
import com.ralnorio.master.home.event.IntBox;
import com.ralnorio.master.master.events.FollowEvent;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.adapter.MasterAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Master;

import java.util.List;

import rx.Observable;

public class MasterFragment extends BaseLoadRespFragment<Master> {
    private MasterAdapter masterAdapter;
    private ItemSelectionManager wrapAdapter;
    private View emptyView;

    /**
     * Repository singleton used for loading and for unsubscribing.
     */
    private MasterRepository masterApi = MasterRepository.getInstance();

    @Override
    protected Observable<ApiResponse<List<Master>>> requestPageAfter(int page, Master currentLoadItem) {
        return requestMasters(page, currentLoadItem);
    }

    @Override
    public void setItemsList(List<Master> data) {
        // Routes every load through onMastersLoaded so the new-article check runs each time.
        onMastersLoaded((List) data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subscribe(RxBus.getInstance().toObservable(IntBox.class).filter(e -> e.value == 1).subscribe(e -> {
            reload();
        }));
        // Only unsubscriptions matter here. The first master with the event's id is removed, and
        // if the list is then empty the empty view is shown through showError.
        subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class).filter(e -> e.subscribed == false).subscribe(e -> {
            for (Master master : getItems()) {
                if (e.sourceId.equals(master.getId())) {
                    masterAdapter.removeItem(master);
                    break;
                }
            }
            if (EmptyUtils.isEmpty(getItems())) {
                showError();
            }
        }));
        // The follow flag is compared with isNotification and stored as the string form of the
        // boolean, so true becomes "true".
        subscribe(RxBus.getInstance().toObservable(FollowEvent.class).subscribe(e -> {
            for (Master master : getItems()) {
                if (e.sourceId.equals(master.getId()) && e.followed != master.isNotification()) {
                    master.setIsNotification(String.valueOf(e.followed));
                    masterAdapter.updateItem(master);
                    break;
                }
            }
        }));
    }

    protected Observable<ApiResponse<List<Master>>> requestMasters(int page, Master currentTheme) {
        return masterApi.getSubscriptionList();
    }

    public void notifyDataChanged() {
        masterAdapter.refresh();
    }

    @NonNull
    @Override
    protected ItemCollection<Master> createDataProvider() {
        // The adapter is the base class's item collection, so masterAdapter is set only once the
        // base class has requested the data provider.
        masterAdapter = new MasterAdapter(this);
        return masterAdapter;
    }

    public boolean hasEmptyView() {
        return true;
    }

    /** With no master left, the list shows the empty view as its header. */
    @Override
    public void showError() {
        // Relies on emptyView from onRecyclerViewReady; since hasEmptyView is public, a subclass
        // that returns false gets no header.
        super.showError();
        recyclerView.setHeaderView(hasEmptyView() ? emptyView : null);
    }

    @Override
    protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
        super.onRecyclerViewReady(recyclerView);
        emptyView = createEmptyView(LayoutInflater.from(context), recyclerView, null);
        // A 5dp top padding with clipping off lets items scroll under the padding instead of being
        // cut at it.
        recyclerView.setPadding(0, SizeUtils.dp2px(5), 0, 0);
        recyclerView.setClipToPadding(false);
        final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
        recyclerView.addItemDecoration(DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {
            @Override
            public boolean shouldSkip(int position, int itemCount) {
                // No divider under the last two positions; the other dividers start at the
                // master_list_divider_left offset.
                return position == itemCount - 1 || position == itemCount - 2;
            }

            @Override
            public int getStartOffset(int position, int itemCount) {
                return dividerLeft;
            }
        }));
        recyclerView.setItemAnimator(new ListItemAnimator());

        // The selection manager is attached to the recycler and set as the adapter's listener, so
        // item events reach it.
        wrapAdapter = new ItemSelectionManager();
        wrapAdapter.attach(recyclerView);
        masterAdapter.setListener(wrapAdapter);
    }


    public View createEmptyView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_home_master_empty, parent, false);
    }

    /**
     * Stores the items first, then posts at most one NewArticleEvent: with new-article counts [0,
     * 2, 5] it posts on the second master and returns.
     */
    public void onMastersLoaded(List masters) {
        super.setItemsList(masters);
        if (masters != null) {
            for (Object master : masters) {
                if (((Master) master).getNewArticleCount() > 0) {
                    RxBus.getInstance().post(new NewArticleEvent());
                    return;
                }
            }
        }
    }

    public void updateMaster(Master master) {
        // Only asks the repository to unsubscribe; this method does not change the adapter itself.
        masterApi.unsubscribeMaster(master);
    }

}

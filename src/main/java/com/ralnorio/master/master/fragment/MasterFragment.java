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
import com.ralnorio.base.model.LoadItem;
import com.ralnorio.base.net.ApiResult;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.recycler.ItemSelectionManager;
import com.ralnorio.base.widget.recycler.ListItemAnimator;
import com.ralnorio.master.R;
import com.ralnorio.master.home.event.NewArticleEvent;
import com.ralnorio.master.home.event.RefreshTabEvent;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.event.NotificationEvent;
import com.ralnorio.master.master.adapter.MasterAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.model.Master;

import java.util.List;

import rx.Observable;

/**
 * The user's followed masters, kept in step with bus events for tab refresh, unsubscribe and
 * notification changes.
 */
public class MasterFragment extends BaseLoadRespFragment {
    private MasterAdapter masterAdapter;
    private ItemSelectionManager wrapAdapter;

    private MasterApi2 masterApi = MasterApi2.getInstance();

    @Override
    protected Observable requestPage(int page, LoadItem currentLoadItem) {
        return requestMasters(page, (Master) currentLoadItem);
    }

    @Override
    public void onDataLoaded(Object data) {
        onMastersLoaded((List) data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a refresh for tab position 1 reloads this list.
        addSubscription(RxBus.getInstance().toObservable(RefreshTabEvent.class).filter(e -> e.position == 1).subscribe(e -> {
            refresh();
        }));
        // Only unsubscribes matter here: the master is removed, and the empty view shows once the
        // list is empty.
        addSubscription(RxBus.getInstance().toObservable(MasterSubscribeEvent.class).filter(e -> e.subscribe == false).subscribe(e -> {
            for (Master master : getListData()) {
                if (e.id.equals(master.getId())) {
                    masterAdapter.removeItem(master);
                    break;
                }
            }
            if (EmptyUtils.isEmpty(getListData())) {
                showEmpty();
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(NotificationEvent.class).subscribe(e -> {
            for (Master master : getListData()) {
                if (e.id.equals(master.getId()) && e.notification != master.isNotification()) {
                    // The notification flag is stored as the text of the boolean.
                    master.setIsNotification(String.valueOf(e.notification));
                    masterAdapter.updateItem(master);
                    break;
                }
            }
        }));
    }

    protected Observable<ApiResult<List<Master>>> requestMasters(int page, Master currentTheme) {
        // page and currentTheme are ignored, so every request returns the whole list.
        return masterApi.getMasters();
    }

    public void notifyDataChanged() {
        masterAdapter.refreshAll();
    }

    @NonNull
    @Override
    protected BaseListAdapter<Master> createAdapter() {
        masterAdapter = new MasterAdapter(this);
        return masterAdapter;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    protected void configureRecyclerView(SuperRecyclerView recyclerView) {
        super.configureRecyclerView(recyclerView);
        recyclerView.setPadding(0, SizeUtils.dp2px(5), 0, 0);
        recyclerView.setClipToPadding(false);
        final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
        recyclerView.addItemDecoration(DividerDecoration.create(mActivity, new DividerDecoration.DividerCallback() {
            @Override
            public boolean shouldHide(int position, int itemCount) {
                // No divider under the last two rows.
                return position == itemCount - 1 || position == itemCount - 2;
            }

            @Override
            public int getLeftPadding(int position, int itemCount) {
                return dividerLeft;
            }
        }));
        recyclerView.setItemAnimator(new ListItemAnimator());

        // Set up after the base configuration so it is attached to the same recycler view, and
        // then handed to the adapter.
        wrapAdapter = new ItemSelectionManager();
        wrapAdapter.attach(mRecyclerView);
        masterAdapter.setSelectionManager(wrapAdapter);
    }


    @Override
    public View createEmptyView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_home_master_empty, parent, false);
    }

    @Override
    public void onMastersLoaded(List masters) {
        super.onMastersLoaded(masters);
        if (masters != null) {
            for (Object master : masters) {
                // One NewArticleEvent is posted at most, when the first master with new articles
                // is found.
                if (((Master) master).getNewArticleCount() > 0) {
                    RxBus.getInstance().post(new NewArticleEvent());
                    return;
                }
            }
        }
    }

    public void updateMaster(Master master) {
        masterApi.updateMaster(master);
    }

}

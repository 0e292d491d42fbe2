/*
 * Paged list fragment that can first show a placeholder adapter from createAdapter with touch
 * disabled, then swaps in the real item collection once data, an error or a finished refresh
 * arrives. The first load is posted to run after view setup unless loading waits for onLazyLoad. A
 * refresh requests page 1 and load-more requests the stored page's next page. Each list returned
 * by requestPage is turned into a page by ListPageMapper and handed to a PageSubscriber built with
 * this fragment. restoreAdapter is the single place that performs the swap; the item setters,
 * setHasMore, showError and finishRefresh call it first.
 */
package com.ralnorio.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.ralnorio.base.paging.ListPageMapper;
import com.ralnorio.base.paging.Page;
import com.ralnorio.base.paging.PageSubscriber;
import com.ralnorio.base.paging.PageView;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.mvp.ListView;
import com.ralnorio.base.widget.SuperRecyclerView;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public abstract class BaseLoadFragment<T> extends BaseRefreshFragment implements PageView<T>, ListView, SuperRecyclerView.ItemClickListener, SuperRecyclerView.OnLoadMoreListener {

    protected SuperRecyclerView recyclerView;

    /**
     * The real item collection, which restoreAdapter also sets as the adapter.
     */
    private ItemCollection<T> adapterWrapper;
    private Subscription loadSubscription;
    private Page<T> dataProvider;

    private int pageSize = 20;
    /**
     * Optional placeholder adapter shown until restoreAdapter runs. It is null afterwards, or from
     * the start when createAdapter returns null.
     */
    private RecyclerView.Adapter originAdapter;

    @Override
    public void addItems(Object items) {
        addItemsList((List<T>) items);
    }

    @Override
    public void setItems(Object items) {
        setItemsList((List<T>) items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterWrapper = createDataProvider();
        originAdapter = createAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(this.createLayoutManager());
        if (isLayoutAnimationEnabled()) {
            //加载动画
            LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
            recyclerView.setLayoutAnimation(lac);
        }
        onRecyclerViewReady(recyclerView);
        // Touch stays disabled while the placeholder is shown, and restoreAdapter re-enables it.
        // Without a placeholder, no adapter is set here; restoreAdapter sets one later.
        if (originAdapter != null) {
            ViewUtils.disableTouch(recyclerView);
            recyclerView.setAdapter(originAdapter);
        }
        // Both the load-more listener and the has-more state of the list follow isLoadMoreEnabled.
        this.setLoadMoreEnabled(this.isLoadMoreEnabled());
        this.recyclerView.setOnItemClickListener(this);

        if (!this.shouldLoadOnResume()) {
            // The load is posted rather than called directly, so it starts after the current view
            // setup returns.
            this.postRunnable(this::reload);
        }
    }

    protected boolean isLayoutAnimationEnabled() {
        return true;
    }

    protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.context);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (this.shouldLoadOnResume()) {
            this.reload();
        }
    }


    @Override
    public void setLoadingState(boolean loading) {
        // Starting a load drops the stored page, so a load-more during the load sees no page and
        // only clears has-more.
        if (loading) {
            dataProvider = null;
        }

        super.setLoadingState(loading);
    }

    protected boolean shouldLoadOnResume() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Nullable
    protected RecyclerView.Adapter createAdapter() {
        return null;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.recyclerView.setOnLoadMoreListener(enabled ? this : null);
        this.recyclerView.setHasMoreEnable(enabled);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Observable<List<T>> observable = this.requestPage(1);
        // Unlike BaseListFragment, the stored page is not cleared here; setLoadingState(true) does
        // that.
        if (observable != null) {
            this.subscribe(observable.map(ListPageMapper.forPageAndSize(1, this.pageSize)).subscribe(new PageSubscriber(this, this)));
        } else {
            this.setRefreshEnabled(false);
        }

    }

    @Override
    public Page<T> getPage() {
        return this.dataProvider;
    }

    @Override
    public void setPage(@NonNull Page<T> page) {
        this.dataProvider = page;
    }


    @Override
    public boolean isLastPage() {
        // With no page yet, it counts as the last page.
        return dataProvider != null ? dataProvider.isLastPage() : true;
    }

    @Override
    public void onLoadMore(SuperRecyclerView recyclerView) {
        if (this.dataProvider == null) {
            this.setHasMore(false);
        } else {
            // Only one next-page request runs at a time; while the previous one is still
            // subscribed, scroll-end events do nothing.
            if (this.loadSubscription == null || this.loadSubscription.isUnsubscribed()) {
                Observable<List<T>> observable = this.requestPage(this.dataProvider.getNextPage());
                if (observable != null) {
                    // For example, when getNextPage() returns 4, page 4 is requested and
                    // ListPageMapper is told it is page 4 with pageSize items, 20 by default.
                    this.loadSubscription = observable.map(ListPageMapper.forPageAndSize(this.dataProvider.getNextPage(), this.pageSize)).subscribe(new PageSubscriber(this, this));
                    this.subscribe(this.loadSubscription);
                }
            }
        }
    }

    protected abstract Observable<List<T>> requestPage(int next);

    @NonNull
    protected abstract ItemCollection<T> createDataProvider();


    protected void restoreAdapter() {
        // The identity check makes every call after the first swap do nothing, so the animation
        // replay and the touch re-enable happen only once.
        if (recyclerView.getOriginAdapter() != adapterWrapper) {
            recyclerView.setAdapter((RecyclerView.Adapter) adapterWrapper);
            if (adapterWrapper instanceof BaseListAdapter) {
                ((BaseListAdapter) adapterWrapper).setAnimationEnabled(true);
            }
            recyclerView.scheduleLayoutAnimation();
            ViewUtils.enableTouch(recyclerView);
            // Cleared so the placeholder is not used again.
            originAdapter = null;
        }

    }

    @Override
    public void showError() {
        super.showError();
        restoreAdapter();
        // An error empties the list and forgets the page, so until a fresh page arrives the next
        // load-more only clears has-more.
        adapterWrapper.clear();
        this.dataProvider = null;
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        restoreAdapter();
        // A finished refresh also empties the collection and drops the page.
        adapterWrapper.clear();
        this.dataProvider = null;
    }

    public void setItemsList(List<T> items) {
        restoreAdapter();
        this.adapterWrapper.setItems(items);
    }

    public void addItemsList(List<T> items) {
        restoreAdapter();
        this.adapterWrapper.addAll((Collection) items);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Ignored when load-more is disabled, which leaves the has-more state of the list
        // untouched in that mode.
        if (isLoadMoreEnabled()) {
            restoreAdapter();
            this.recyclerView.setHasMore(hasMore);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    public List<T> getItems() {
        return this.adapterWrapper.getItems();
    }

    public void refreshItem(int position) {
        // Notifies through getOriginAdapter, the same adapter that restoreAdapter compares with
        // the collection.
        recyclerView.getOriginAdapter().notifyItemChanged(position);
    }

    public void removeItem(int position) {
        getItems().remove(position);
        recyclerView.getOriginAdapter().notifyItemRemoved(position);
    }

    public void onRefreshData(boolean allowEdit) {
        if (allowEdit) {
            restoreAdapter();
        }

        // Refresh is re-enabled in every case; allowEdit only decides whether the real collection
        // replaces the placeholder first.
        getStateHelper().setRefreshEnabled(true);
    }

    public void scrollToTop() {
        // Only linear managers expose the first visible position used here, and that includes
        // grids, which extend LinearLayoutManager; with any other manager the method does nothing.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // When far from the top, it first jumps to position 12 so the smooth scroll has only a
            // short way to go. For example, from position 300 it jumps to 12 and then glides to 0.
            if (firstVisibleItemPosition > 12) {
                recyclerView.scrollToPosition(12);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }
}

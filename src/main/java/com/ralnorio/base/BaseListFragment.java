/*
 * Deprecated paged list screen built on the refresh fragment. A subclass supplies the item
 * collection, which also serves as the RecyclerView adapter, and a requestPage call that returns
 * ApiResponse lists. A refresh drops the stored page and asks for page 1; reaching the end of the
 * list asks for the stored page's next page number. Both responses pass through
 * Transformers.withShowData and ResponsePageMapper and then go to a PageSubscriber that receives
 * this fragment as both of its views.
 */
package com.ralnorio.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.paging.Page;
import com.ralnorio.base.paging.PageSubscriber;
import com.ralnorio.base.paging.PageView;
import com.ralnorio.base.paging.ResponsePageMapper;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.mvp.ListView;
import com.ralnorio.base.widget.SuperRecyclerView;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscription;

@Deprecated
public abstract class BaseListFragment<T> extends BaseRefreshFragment implements PageView<T>, ListView, SuperRecyclerView.ItemClickListener, SuperRecyclerView.OnLoadMoreListener {

    protected SuperRecyclerView recyclerView;

    private ItemCollection<T> adapter;
    /**
     * Holds only the latest load-more request, so a second request is not started while this one
     * is running.
     */
    private Subscription loadSubscription;
    /**
     * The last page received through setPage. It is null before the first response and right after
     * a refresh starts.
     */
    private Page<T> dataProvider;

    /**
     * Items per page, passed to the mapper; change it with setPageSize before loading.
     */
    private int pageSize = 20;

    @Override
    public void addItems(Object items) {
        // This is an unchecked cast: only the List type is checked at run time, not the type of
        // the elements.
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
        // The collection is created in onCreate, which runs once per fragment instance, so it is
        // ready before onViewCreated sets it as the adapter and is kept when the view is
        // recreated.
        this.adapter = createDataProvider();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(this.createLayoutManager());
        onRecyclerViewReady(recyclerView);
        // The ItemCollection is cast to an adapter, so createDataProvider must return an object
        // that is also a RecyclerView.Adapter.
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);

        // Loads immediately unless the subclass chooses to load from onLazyLoad instead.
        if (!this.shouldLoadOnResume()) {
            this.reload();
        }
        // Load-more is switched on by isLoadOnCreate, not by a separate flag.
        this.setLoadMoreEnabled(this.isLoadOnCreate());
        this.recyclerView.setOnItemClickListener(this);
    }

    protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {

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

    protected boolean shouldLoadOnResume() {
        return false;
    }

    public boolean isLoadOnCreate() {
        return true;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.recyclerView.setOnLoadMoreListener(enabled ? this : null);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Because the page is dropped first, a load-more that fires during the refresh finds no
        // page and only turns off has-more.
        this.dataProvider = null;
        Observable<ApiResponse<List<T>>> observable = this.requestPage(1);
        if (observable != null) {
            this.subscribe(observable.compose(Transformers.withShowData(this)).map(ResponsePageMapper.create(1, this.pageSize)).subscribe(new PageSubscriber(this, this)));
        } else {
            // There is no request to make, so pull-to-refresh is turned off.
            this.setRefreshEnabled(false);
        }

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
    public void onLoadMore(SuperRecyclerView recyclerView) {
        if (this.dataProvider == null) {
            this.setHasMore(false);
        } else {
            // Skips the call while an earlier next-page request is still subscribed. Once that
            // request completes, or onDestroyView unsubscribes everything, a new one may start.
            if (this.loadSubscription == null || this.loadSubscription.isUnsubscribed()) {
                Observable<ApiResponse<List<T>>> observable = this.requestPage(this.dataProvider.getNextPage());
                if (observable != null) {
                    // For example, if the stored page reports getNextPage() as 3, page 3 is
                    // requested and the mapper is told it is page 3 with pageSize items.
                    this.loadSubscription = observable.compose(Transformers.withShowData(this)).map(ResponsePageMapper.create(this.dataProvider.getNextPage(), this.pageSize)).subscribe(new PageSubscriber(this, this));
                    this.subscribe(this.loadSubscription);
                }
            }
        }

    }

    protected abstract Observable<ApiResponse<List<T>>> requestPage(int nextPage);

    @NonNull
    protected abstract ItemCollection<T> createDataProvider();

    public void setItemsList(List<T> items) {
        this.adapter.setItems(items);
    }

    public void addItemsList(List<T> items) {
        this.adapter.addAll((Collection) items);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.recyclerView.setHasMore(hasMore);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    public List<T> getItems() {
        return this.adapter.getItems();
    }

    public void refreshItem(int position) {
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // The item is removed from the list before the removal is announced, so the adapter's
        // count already matches when it lays out again.
        getItems().remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
    }
}

package com.ralnorio.base.paging;

import com.ralnorio.base.mvp.ListView;

import rx.Subscriber;

public class PageSubscriber<T> extends Subscriber<Page<T>> {
    private ListView<T> listView;

    private final PageView<T> pageView;

    public PageSubscriber(ListView<T> listView, PageView<T> pageView) {
        this.listView = listView;

        this.pageView = pageView;
    }

    @Override
    public void onCompleted() {
        // Refresh is turned off once the stream ends, whether or not data arrived.
        listView.setRefreshEnabled(false);
    }

    @Override
    public void onError(Throwable e) {
        listView.showToast(e.getMessage());
        listView.setRefreshEnabled(false);
        // Only when no page has ever been stored is the refresh stopped and load more disabled.
        // Later pages keep the list as it was.
        if (pageView.getPage() == null) {
            listView.finishRefresh();
            // 网络错误时加载失败上拉加载更多时的判断
            listView.setHasMore(false);
        }
    }

    @Override
    public void onNext(Page<T> page) {
        handlePage(page);

    }

    public void handlePage(Page<T> page) {
        // A null page or null data goes to the empty handling before setPage, so the stored page
        // stays unchanged.
        if (page == null || page.getData() == null) {
            // 没有数据、出错了
            handleEmptyPage(page);
            return;
        }

        pageView.setPage(page);

        // An empty list reaches the data branch only when isLastPage() is false, which the stored
        // page can report only when its size limit is zero or less.
        if (page.getData().size() < 1 && pageView.isLastPage()) {
            // 本页没有任何数据
            handleEmptyPage(page);
        } else {
            listView.showContent();
            if (pageView.getPage().isFirstPage()) {
                // 第一页要刷新下列表
                listView.showData(pageView.getPage().getData());
            } else {
                listView.appendData(pageView.getPage().getData());
            }

            if (!pageView.isLastPage()) {
                // setHasMore gets the opposite of isLastPage(): a full page passes true, a short
                // page passes false.
                listView.setHasMore(true);
            } else {
                listView.setHasMore(false);
            }
        }

    }

    private void handleEmptyPage(Page<T> page) {
        listView.setRefreshEnabled(false);
        listView.setHasMore(false);



        // Only an empty first page shows the error view. Empty later pages just stop load more.
        if (page != null && page.isFirstPage()) {
            // 第一页啥数据都没有，显示错误页
            listView.showError();
            return;
        }
    }
}

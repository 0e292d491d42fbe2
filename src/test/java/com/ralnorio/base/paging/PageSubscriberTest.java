/*
 * Tests PageSubscriber's calls on a ListView without a device. A dynamic proxy records each method
 * called, and a small PageView holds the current page. ListPageMapper wraps a list in a Page with
 * its number and size. From that Page the subscriber chooses whether to show or append the items,
 * whether more pages may follow, or to show the error view.
 */
package com.ralnorio.base.paging;

import static org.junit.Assert.assertEquals;

import com.ralnorio.base.mvp.ListView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class PageSubscriberTest {
    private final List<String> calls = new ArrayList<>();
    @SuppressWarnings("unchecked")
    private final ListView<String> list = (ListView<String>) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ListView.class}, (proxy, method, args) -> {
                // Each call is logged as its name plus Arrays.toString of its arguments, for
                // example "setHasMore[true]".
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });
    private final PageView<String> holder = new PageView<String>() {
        private Page<String> page;

        @Override
        public boolean isLastPage() {
            // Having no page yet counts as being on the last page.
            return page == null || page.isLastPage();
        }

        @Override
        public void setPage(Page<String> page) {
            this.page = page;
        }

        @Override
        public Page<String> getPage() {
            return page;
        }
    };

    /** A full first page fills the list and asks for more; a short next page appends and stops. */
    @Test
    public void pagesFillTheListUntilAShortPage() {
        List<String> full = Collections.nCopies(2, "a");
        Observable.just(full).map(ListPageMapper.<String>forPageAndSize(1, 2)).subscribe(new PageSubscriber<>(list, holder));
        // Two items at a page size of 2 make a full page, so more may follow: setHasMore(true).
        assertEquals(Arrays.asList("showContent", "showData[[a, a]]", "setHasMore[true]", "setRefreshEnabled[false]"), calls);

        calls.clear();
        Observable.just(Collections.singletonList("b")).map(ListPageMapper.<String>forPageAndSize(2, 2))
                .subscribe(new PageSubscriber<>(list, holder));
        // Page 2 with one item out of two is short, so the item is appended, no more pages follow,
        // and the next page number is 3.
        assertEquals(Arrays.asList("showContent", "appendData[[b]]", "setHasMore[false]", "setRefreshEnabled[false]"), calls);
        assertEquals(3, holder.getPage().getNextPage());
    }

    /** An empty first page shows the error view; a failed load before any page stops the refresh. */
    @Test
    public void anEmptyOrFailedFirstPageShowsTheError() {
        new PageSubscriber<>(list, holder).onNext(Page.firstPage());
        assertEquals(Arrays.asList("setRefreshEnabled[false]", "setHasMore[false]", "showError"), calls);

        calls.clear();
        // A fresh test instance gives a holder with no page, so the failure counts as a first
        // load: the refresh finishes and load-more turns off.
        new PageSubscriber<>(list, new PageSubscriberTest().holder).onError(new RuntimeException("加载失败"));
        assertEquals(Arrays.asList("showToast[加载失败]", "setRefreshEnabled[false]", "finishRefresh", "setHasMore[false]"), calls);

        calls.clear();
        holder.setPage(Page.forPage(2));
        new PageSubscriber<>(list, holder).onError(new RuntimeException("加载失败"));
        // With page 2 already held, a failure only shows a toast and disables refresh, leaving the
        // list and its load-more state alone.
        assertEquals(Arrays.asList("showToast[加载失败]", "setRefreshEnabled[false]"), calls);
    }
}

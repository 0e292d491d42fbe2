/*
 * RxJava function that wraps an already fetched list into a Page. The page carries the page number
 * and size fixed at construction, and that size later drives Page.isLastPage.
 */
package com.ralnorio.base.paging;

import java.util.List;

import rx.functions.Func1;

public class ListPageMapper<T> implements Func1<List<T>, Page<T>> {
    private int page;
    private int pageSize;

    public static <T> ListPageMapper<T> forPage(int page) {
        return new ListPageMapper<>(page, Page.DEFAULT_PAGE_SIZE);
    }

    public static <T> ListPageMapper<T> forPageAndSize(int page, int pageSize) {
        return new ListPageMapper<>(page, pageSize);
    }

    public ListPageMapper(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Page<T> call(List<T> data) {
        // Each call builds a new Page, so one mapper can serve many emissions without shared
        // state.
        Page<T> result = Page.forPageAndSize(page, pageSize);
        result.setData(data);

        return result;
    }
}

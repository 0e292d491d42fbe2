/*
 * Holds a 1-based page number and that page's data. isFirstPage compares against FIRST_PAGE, and
 * getNextPage is simply page + 1. A new instance starts on page 1 with null data.
 */
package com.ralnorio.base.paging;

public class PageState<T> {
    public static final int FIRST_PAGE = 1;

    /**
     * 第几页的
     * 注意！是从1起始的
     */
    private int page = FIRST_PAGE;

    /**
     * 每页的数据
     */
    private T data;

    public boolean isFirstPage() {
        return FIRST_PAGE == page;
    }

    public int getNextPage() {
        return page + 1;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Sets only the page; data stays null until setData is called.
     */
    public static <T> PageState<T> ofPage(int page) {
        PageState<T> pageState = new PageState<>();
        pageState.setPage(page);

        return pageState;
    }

    public static <T> PageState<T> initial() {
        return PageState.ofPage(FIRST_PAGE);
    }
}

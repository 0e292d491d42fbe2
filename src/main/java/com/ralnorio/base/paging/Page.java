/*
 * Page of list data that extends PageState with a page size, which decides whether more pages
 * exist: a null list, or one shorter than the size, counts as the last page. The factories set the
 * page and size, and the data is set afterwards.
 */
package com.ralnorio.base.paging;

import java.util.List;

/**
 * 容纳业务数据的容器
 *
 * 它是业务数据的页对象
 */
public class Page<T> extends PageState<List<T>> {
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     *每页条数
     */
    private int pageSize;

    /**
     * 数据为空或不足一页时返回true
     */
    public boolean isLastPage() {
        // Example: with size 20, a list of 15 items is last. A list of exactly 20 is not, so only
        // a later, shorter page ends paging.
        return getData() == null || getData().size() < pageSize;
    }

    /**
     * 使用自定义的分页参数
     *
     * @param page 页，从1起始
     * @param pageSize 每页的条数
     */
    public static <T> Page<T> forPageAndSize(int page, int pageSize) {
        Page<T> result = new Page<>();
        result.setPage(page);
        result.setPageSize(pageSize);

        return result;
    }

    public static <T> Page<T> forPage(int page) {
        Page<T> result = new Page<>();
        result.setPage(page);
        result.setPageSize(Page.DEFAULT_PAGE_SIZE);

        return result;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getItemCount() {
        return getData() != null ? getData().size() : 0;
    }

    public static <T> Page<T> firstPage() {
        return Page.forPage(1);
    }
}

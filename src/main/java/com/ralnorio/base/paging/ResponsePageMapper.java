package com.ralnorio.base.paging;

import com.ralnorio.base.net.ApiResponse;

import java.util.List;

import rx.functions.Func1;

/**
 * Wraps the response's list in a Page with fixed page and size. A null data list gives a Page
 * whose isLastPage() is true.
 */
public class ResponsePageMapper<T> implements Func1<ApiResponse<List<T>>, Page<T>> {
    private int page;
    private int pageSize;

    public static <T> ResponsePageMapper<T> create(int page, int pageSize) {
        return new ResponsePageMapper<>(page, pageSize);
    }

    public ResponsePageMapper(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Page<T> call(ApiResponse<List<T>> response) {
        // page and pageSize come from the constructor, so one mapper instance serves only one
        // request.
        Page<T> pageResult = Page.forPageAndSize(page, pageSize);
        pageResult.setData(response.getData());
        return pageResult;

    }
}

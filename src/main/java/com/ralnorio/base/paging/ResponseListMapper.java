/*
 * Returns a freshly constructed ApiResponse whatever the input carries. The input must be
 * non-null, because its getData is called.
 */
package com.ralnorio.base.paging;

import com.ralnorio.base.net.ApiResponse;

import java.util.List;

import rx.functions.Func1;

/**
 * 返回一个不带数据的新响应，原响应的数据不做转换
 */
public class ResponseListMapper<R, T> implements Func1<ApiResponse<R>, ApiResponse<List<T>>> {
    @Override
    public ApiResponse<List<T>> call(ApiResponse<R> response) {
        ApiResponse<List<T>> result = new ApiResponse<>();
        if (response.getData() != null) {
        }
        return result;
    }
}

/*
 * RxJava function that casts each item to ApiResponse and returns the value produced by the detail
 * fragment's parseResponse. The fragment turns each raw response into what its stream needs.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class DetailFragmentMapper implements rx.functions.Func1 {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentMapper(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public java.lang.Object call(java.lang.Object o) {
        return fragment.parseResponse((ApiResponse) o);
    }

    public static rx.functions.Func1 create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentMapper(fragment);
    }
}

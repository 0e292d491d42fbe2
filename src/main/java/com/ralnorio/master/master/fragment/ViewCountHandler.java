/*
 * Final step of the view-count pipeline. Each matching Article is passed to incrementViewCount,
 * which raises its count by one and refreshes the whole result list.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.functions.Action1;

final class ViewCountHandler implements Action1 {

    private final SearchResultFragment fragment;

    private ViewCountHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchResultFragment fragment) {
        return new ViewCountHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.incrementViewCount((Article) o);
    }
}

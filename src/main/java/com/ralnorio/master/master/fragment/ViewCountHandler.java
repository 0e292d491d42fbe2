package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.c.c_2;

/**
 * Passes each matched article to SearchResultFragment.incrementViewCount.
 */
final class ViewCountHandler implements c_2 {

    private final SearchResultFragment fragment;

    private ViewCountHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2 create(SearchResultFragment fragment) {
        return new ViewCountHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.incrementViewCount((Article) o);
    }
}

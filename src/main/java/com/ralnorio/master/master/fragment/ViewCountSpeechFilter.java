/*
 * Shared, stateless filter that passes only Article items, so the view-count pipeline drops
 * masters, header strings and placeholders before casting.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.functions.Func1;

final class ViewCountSpeechFilter implements Func1 {

    private static final ViewCountSpeechFilter INSTANCE = new ViewCountSpeechFilter();

    private ViewCountSpeechFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o instanceof Article;
    }
}

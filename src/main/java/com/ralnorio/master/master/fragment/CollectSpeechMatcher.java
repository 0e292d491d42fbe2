/*
 * Shared, stateless filter that passes only Article items, so the collect pipeline drops masters,
 * header strings and placeholders before casting.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.functions.Func1;

final class CollectSpeechMatcher implements Func1 {

    private static final CollectSpeechMatcher INSTANCE = new CollectSpeechMatcher();

    private CollectSpeechMatcher() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o instanceof Article;
    }
}

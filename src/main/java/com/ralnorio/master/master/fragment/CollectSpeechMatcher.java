package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.c.p;

/**
 * Keeps only Article items for the collect chain so the next cast cannot fail.
 */
final class CollectSpeechMatcher implements p {

    private static final CollectSpeechMatcher INSTANCE = new CollectSpeechMatcher();

    private CollectSpeechMatcher() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return o instanceof Article;
    }
}

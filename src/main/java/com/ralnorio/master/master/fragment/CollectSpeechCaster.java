package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.c.p;

/**
 * Casts a filtered item to Article; throws unless CollectSpeechMatcher ran first.
 */
final class CollectSpeechCaster implements p {

    private static final CollectSpeechCaster INSTANCE = new CollectSpeechCaster();

    private CollectSpeechCaster() {}

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return (Article) o;
    }
}

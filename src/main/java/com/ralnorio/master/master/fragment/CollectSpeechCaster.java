/*
 * Shared, stateless map step that casts each item to Article; CollectSpeechMatcher runs before it,
 * so only articles reach it.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.functions.Func1;

final class CollectSpeechCaster implements Func1 {

    private static final CollectSpeechCaster INSTANCE = new CollectSpeechCaster();

    private CollectSpeechCaster() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Article) o;
    }
}

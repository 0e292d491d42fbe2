/*
 * Shared, stateless map step in the view-count pipeline that casts items to Article;
 * ViewCountSpeechFilter runs before it, so only articles arrive.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.functions.Func1;

final class SpeechCaster implements Func1 {

    private static final SpeechCaster INSTANCE = new SpeechCaster();

    private SpeechCaster() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Article) o;
    }
}

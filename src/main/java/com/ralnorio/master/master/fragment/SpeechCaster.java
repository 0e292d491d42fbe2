package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.c.p;

/**
 * Casts a filtered item to Article for the view count chain.
 */
final class SpeechCaster implements p {

    private static final SpeechCaster INSTANCE = new SpeechCaster();

    private SpeechCaster() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        // Throws unless ViewCountSpeechFilter ran before.
        return (Article) o;
    }
}

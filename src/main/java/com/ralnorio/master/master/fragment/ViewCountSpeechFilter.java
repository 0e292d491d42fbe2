package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;

import rx.c.p;

/**
 * Keeps only Article items so SpeechCaster never gets a title, master or empty row.
 */
final class ViewCountSpeechFilter implements p {

    private static final ViewCountSpeechFilter INSTANCE = new ViewCountSpeechFilter();

    private ViewCountSpeechFilter() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return o instanceof Article;
    }
}

/*
 * Keeps an Article only when its source id equals the ViewEvent's source id. Unlike the subscribe
 * matcher, it checks no state, so every event counts once for each match.
 */
package com.ralnorio.master.master.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.ViewEvent;

import rx.functions.Func1;

final class ViewCountSpeechMatcher implements Func1 {

    private final ViewEvent event;

    private ViewCountSpeechMatcher(ViewEvent event) {
        this.event = event;
    }

    public static Func1 create(ViewEvent event) {
        return new ViewCountSpeechMatcher(event);
    }

    @Override
    public Object call(Object o) {
        Article article = (Article) o;
        return StringUtils.equals(article.getSourceId(), event.sourceId);
    }
}

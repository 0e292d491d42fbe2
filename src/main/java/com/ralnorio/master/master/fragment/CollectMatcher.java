/*
 * Predicate in the collect pipeline of SearchResultFragment. It keeps an Article only when its
 * source id equals the source id carried by the CollectState event captured at creation.
 */
package com.ralnorio.master.master.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.CollectState;

import rx.functions.Func1;

final class CollectMatcher implements Func1 {

    private final CollectState event;

    private CollectMatcher(CollectState event) {
        this.event = event;
    }

    public static Func1 create(CollectState event) {
        return new CollectMatcher(event);
    }

    @Override
    public Object call(Object o) {
        Article speech = (Article) o;
        return StringUtils.equals(speech.getSourceId(), event.sourceId);
    }
}

package com.ralnorio.master.master.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.CollectState;

import rx.c.p;

/**
 * Keeps articles whose source id equals the collect event's id.
 */
final class CollectMatcher implements p {

    private final CollectState event;

    private CollectMatcher(CollectState event) {
        this.event = event;
    }

    public static p create(CollectState event) {
        return new CollectMatcher(event);
    }

    @Override
    public Object a(Object o) {
        Article speech = (Article) o;
        // Null-tolerant comparison, so two null ids count as equal and match.
        return StringUtils.equals(speech.getSourceId(), event.sourceId);
    }
}

/*
 * Final step of the collect pipeline. Each matching Article is passed, together with the event
 * captured at creation, to the fragment's applyCollect, so one instance serves exactly one event.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.CollectState;

import rx.functions.Action1;

final class CollectSpeechHandler implements Action1 {

    private final SearchResultFragment fragment;
    private final CollectState event;

    private CollectSpeechHandler(SearchResultFragment fragment, CollectState event) {
        this.fragment = fragment;
        this.event = event;
    }

    public static Action1 create(SearchResultFragment fragment, CollectState event) {
        return new CollectSpeechHandler(fragment, event);
    }

    @Override
    public void call(Object o) {
        fragment.applyCollect(event, (Article) o);
    }
}

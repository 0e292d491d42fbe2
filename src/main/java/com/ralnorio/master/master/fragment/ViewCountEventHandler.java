/*
 * Bus subscriber for ViewEvent that SearchResultFragment registers in subscribeEvents; each event
 * is cast and passed to onViewCountEvent, which updates the matching loaded articles.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.events.ViewEvent;

import rx.functions.Action1;

final class ViewCountEventHandler implements Action1 {

    private final SearchResultFragment fragment;

    private ViewCountEventHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchResultFragment fragment) {
        return new ViewCountEventHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onViewCountEvent((ViewEvent) o);
    }
}

/*
 * Bus subscriber for SubscribeEvent that SearchResultFragment registers in subscribeEvents; each
 * event is cast and passed to onSubscribeEvent, which updates the matching loaded masters.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.events.SubscribeEvent;

import rx.functions.Action1;

final class SubscribeEventHandler implements Action1 {

    private final SearchResultFragment fragment;

    private SubscribeEventHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchResultFragment fragment) {
        return new SubscribeEventHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onSubscribeEvent((SubscribeEvent) o);
    }
}

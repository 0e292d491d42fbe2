/*
 * Last step of the subscribe pipeline. Each Master that passed the matcher is handed, with the
 * captured SubscribeEvent, to applySubscribe, which copies the event's flag onto it and refreshes
 * the adapter.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.events.SubscribeEvent;

import rx.functions.Action1;

final class MasterSubscribeHandler implements Action1 {

    private final SearchResultFragment fragment;
    private final SubscribeEvent event;

    private MasterSubscribeHandler(SearchResultFragment fragment, SubscribeEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    public static Action1 create(SearchResultFragment fragment, SubscribeEvent event) {
        return new MasterSubscribeHandler(fragment, event);
    }

    @Override
    public void call(Object o) {
        fragment.applySubscribe(event, (Master) o);
    }
}

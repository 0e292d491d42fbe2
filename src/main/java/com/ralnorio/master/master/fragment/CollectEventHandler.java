/*
 * Bus subscriber that SearchResultFragment registers for CollectState events; each event is cast
 * and handed to the fragment's onCollectEvent, which updates the matching loaded articles.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.events.CollectState;

import rx.functions.Action1;

final class CollectEventHandler implements Action1 {

    private final SearchResultFragment fragment;

    private CollectEventHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchResultFragment fragment) {
        return new CollectEventHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onCollectEvent((CollectState) o);
    }
}

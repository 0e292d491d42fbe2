/*
 * Forwards each emitted item to UserCollectFragment.onViewCountChanged as an RxJava Action1. The
 * item is cast to ViewEvent first, so an item of any other type fails with ClassCastException.
 */
package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.ViewEvent;


final class CollectResultConsumer implements rx.functions.Action1 {
    private final UserCollectFragment fragment;

    private CollectResultConsumer(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(UserCollectFragment fragment) {
        return new CollectResultConsumer(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onViewCountChanged((ViewEvent) o);
    }
}

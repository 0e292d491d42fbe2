/*
 * Passes each emitted item, cast to CollectState, to UserCollectFragment.onCollectStatusChanged,
 * so the fragment can react to collect status changes arriving on an RxJava stream.
 */
package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.CollectState;


final class MessageResultConsumer implements rx.functions.Action1 {
    private final UserCollectFragment fragment;

    private MessageResultConsumer(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(UserCollectFragment fragment) {
        return new MessageResultConsumer(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onCollectStatusChanged((CollectState) o);
    }
}

package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.CollectState;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each CollectState to fragment.onCollectStatusChanged and keeps the fragment referenced
 * until the subscription ends.
 */
final class MessageResultConsumer implements rx.c.c_2 {
    private final UserCollectFragment fragment;

    private MessageResultConsumer(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.c_2 create(UserCollectFragment fragment) {
        return new MessageResultConsumer(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object o) {
        // The cast assumes the stream emits only CollectState objects.
        fragment.onCollectStatusChanged((CollectState) o);
    }
}

package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.ViewEvent;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each ViewEvent to fragment.onViewCountChanged; it holds a strong reference to the
 * fragment for as long as the subscription lives.
 */
final class CollectResultConsumer implements rx.c.c_2 {
    private final UserCollectFragment fragment;

    private CollectResultConsumer(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.c_2 create(UserCollectFragment fragment) {
        return new CollectResultConsumer(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object o) {
        // The cast assumes the upstream emits only ViewEvent instances.
        fragment.onViewCountChanged((ViewEvent) o);
    }
}

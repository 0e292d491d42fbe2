package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.ViewEvent;

import rx.c.p;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps each ViewEvent to the result of fragment.hasData, so the fragment decides which view events
 * pass downstream.
 */
final class CollectFetchMapper implements p {
    private final UserCollectFragment fragment;

    private CollectFetchMapper(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static p create(UserCollectFragment fragment) {
        return new CollectFetchMapper(fragment);
    }

    /**
     * The cast fails with ClassCastException if the stream carries anything but a ViewEvent.
     */
    @Override
    @LambdaForm$Hidden
    public Object a(Object o) {
        return fragment.hasData((ViewEvent) o);
    }
}

package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.CollectState;

import rx.c.p;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps each CollectState to the result of fragment.hasData, the CollectState overload, unlike
 * CollectFetchMapper.
 */
final class MessageFetchMapper implements p {
    private final UserCollectFragment fragment;

    private MessageFetchMapper(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static p create(UserCollectFragment fragment) {
        return new MessageFetchMapper(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public Object a(Object o) {
        // The cast fails with ClassCastException unless the item is a CollectState.
        return fragment.hasData((CollectState) o);
    }
}

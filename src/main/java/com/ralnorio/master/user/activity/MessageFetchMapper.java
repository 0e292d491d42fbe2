/*
 * Adapts UserCollectFragment.hasData for CollectState items. call casts its argument to
 * CollectState and returns whatever the fragment returns; an argument of any other type throws
 * ClassCastException.
 */
package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.CollectState;

import rx.functions.Func1;


final class MessageFetchMapper implements Func1 {
    private final UserCollectFragment fragment;

    private MessageFetchMapper(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(UserCollectFragment fragment) {
        return new MessageFetchMapper(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.hasData((CollectState) o);
    }
}

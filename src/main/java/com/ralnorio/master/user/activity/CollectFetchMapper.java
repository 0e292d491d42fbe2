/*
 * Adapts UserCollectFragment.hasData for RxJava. Each item passed to call is cast to ViewEvent,
 * and the fragment's answer is returned as the result. An item of another type throws
 * ClassCastException.
 */
package com.ralnorio.master.user.activity;

import com.ralnorio.master.master.events.ViewEvent;

import rx.functions.Func1;


final class CollectFetchMapper implements Func1 {
    private final UserCollectFragment fragment;

    private CollectFetchMapper(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(UserCollectFragment fragment) {
        return new CollectFetchMapper(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.hasData((ViewEvent) o);
    }
}

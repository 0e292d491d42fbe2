/*
 * RxJava action that casts each emitted item to SubscribeEvent and passes it to the detail
 * fragment's onSubscribeEvent. An item of a different type throws ClassCastException at the cast.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

final class DetailFragmentItemAction implements rx.functions.Action1 {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentItemAction(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.onSubscribeEvent((SubscribeEvent) o);
    }

    public static rx.functions.Action1 create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentItemAction(fragment);
    }
}

/*
 * RxJava function that casts each item to SubscribeEvent and returns the detail fragment's
 * filterSubscribeEvent result unchanged. The decision for each event rests with the fragment.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

final class DetailFragmentItemMapper implements rx.functions.Func1 {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentItemMapper(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public java.lang.Object call(java.lang.Object o) {
        return fragment.filterSubscribeEvent((SubscribeEvent) o);
    }

    public static rx.functions.Func1 create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentItemMapper(fragment);
    }
}

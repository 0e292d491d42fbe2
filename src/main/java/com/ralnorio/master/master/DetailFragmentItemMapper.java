package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

/**
 * Returns filterSubscribeEvent's result for each SubscribeEvent. Any other input type throws
 * ClassCastException here.
 */
final class DetailFragmentItemMapper implements rx.c.p {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentItemMapper(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public java.lang.Object a(java.lang.Object o) {
        return fragment.filterSubscribeEvent((SubscribeEvent) o);
    }

    public static rx.c.p create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentItemMapper(fragment);
    }
}

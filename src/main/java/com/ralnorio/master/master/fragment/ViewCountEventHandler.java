package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.events.ViewEvent;

import rx.c.c_2;

/**
 * Sends each ViewEvent from the bus to SearchResultFragment.onViewCountEvent for view count
 * updates.
 */
final class ViewCountEventHandler implements c_2 {

    private final SearchResultFragment fragment;

    private ViewCountEventHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2 create(SearchResultFragment fragment) {
        return new ViewCountEventHandler(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onViewCountEvent((ViewEvent) o);
    }
}

package com.ralnorio.master.master.fragment;

import java.util.List;

import rx.c.c_2;

/**
 * Hands a loaded history list to SearchHistoryFragment.showHistory.
 */
final class HistoryUpdateAction implements c_2 {

    private final SearchHistoryFragment fragment;

    private HistoryUpdateAction(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static c_2 create(SearchHistoryFragment fragment) {
        return new HistoryUpdateAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.showHistory((List) o);
    }
}

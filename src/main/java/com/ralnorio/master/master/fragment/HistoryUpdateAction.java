/*
 * Receives the search-history list emitted by the repository and hands it unchanged to
 * SearchHistoryFragment.showHistory, which passes it to the adapter's setItems.
 */
package com.ralnorio.master.master.fragment;

import java.util.List;

import rx.functions.Action1;

final class HistoryUpdateAction implements Action1 {

    private final SearchHistoryFragment fragment;

    private HistoryUpdateAction(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchHistoryFragment fragment) {
        return new HistoryUpdateAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.showHistory((List) o);
    }
}

package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

/**
 * Forwards each value, cast to SubscribeEvent, to the list fragment's updateSubscribe. Other types
 * throw ClassCastException.
 */
final class AddListFragmentItemAction implements rx.c.c_2 {
    private final AddListActivity.AddListFragment fragment;

    private AddListFragmentItemAction(AddListActivity.AddListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.updateSubscribe((SubscribeEvent) o);
    }

    public static rx.c.c_2 create(AddListActivity.AddListFragment fragment) {
        return new AddListFragmentItemAction(fragment);
    }
}

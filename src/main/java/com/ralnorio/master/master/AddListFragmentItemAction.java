/*
 * RxJava action that casts each emitted item to SubscribeEvent and passes it to the list
 * fragment's updateSubscribe. The private constructor leaves create as the only way to build one.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

final class AddListFragmentItemAction implements rx.functions.Action1 {
    private final AddListActivity.AddListFragment fragment;

    private AddListFragmentItemAction(AddListActivity.AddListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.updateSubscribe((SubscribeEvent) o);
    }

    public static rx.functions.Action1 create(AddListActivity.AddListFragment fragment) {
        return new AddListFragmentItemAction(fragment);
    }
}

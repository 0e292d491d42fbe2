/*
 * RxJava action that casts each emitted item to SubscribeEvent and passes it to the add fragment's
 * updateSubscribe. An item of any other type throws ClassCastException at the cast.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.SubscribeEvent;

final class AddFragment2ItemAction implements rx.functions.Action1 {
    private final AddActivity.AddFragment2 fragment;

    private AddFragment2ItemAction(AddActivity.AddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.updateSubscribe((SubscribeEvent) o);
    }

    public static rx.functions.Action1 create(AddActivity.AddFragment2 fragment) {
        return new AddFragment2ItemAction(fragment);
    }
}

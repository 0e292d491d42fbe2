/*
 * RxJava action that casts each emitted item to FollowEvent and hands it to the detail fragment's
 * onNotificationEvent. Any other item type throws ClassCastException at the cast.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.FollowEvent;

final class DetailFragmentHeaderAction implements rx.functions.Action1 {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentHeaderAction(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.onNotificationEvent((FollowEvent) o);
    }

    public static rx.functions.Action1 create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentHeaderAction(fragment);
    }
}

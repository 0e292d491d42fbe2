/*
 * RxJava function that casts each item to FollowEvent and returns whatever the detail fragment's
 * filterNotificationEvent returns for it. The fragment alone decides the result for each event.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.master.events.FollowEvent;

final class DetailFragmentHeaderMapper implements rx.functions.Func1 {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentHeaderMapper(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public java.lang.Object call(java.lang.Object o) {
        return fragment.filterNotificationEvent((FollowEvent) o);
    }

    public static rx.functions.Func1 create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentHeaderMapper(fragment);
    }
}

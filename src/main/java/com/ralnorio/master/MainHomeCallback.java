/*
 * RxJava Action1 bound to one MainActivity that casts each emitted object to HomeEvent and passes
 * it to that activity's handleHome. Any other type fails with ClassCastException.
 */
package com.ralnorio.master;

import com.ralnorio.master.home.events.HomeEvent;

import rx.functions.Action1;

final class MainHomeCallback implements Action1 {
    private final MainActivity activity;

    private MainHomeCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new MainHomeCallback(activity);
    }

    @Override
    public void call(Object event) {
        activity.handleHome( (HomeEvent)event);
    }
}

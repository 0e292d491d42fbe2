/*
 * RxJava Action1 tied to one MainActivity that casts each emitted object to SubscribeEvent and
 * delivers it to that activity's handleSubscribeEvent. An event of another type throws
 * ClassCastException.
 */
package com.ralnorio.master;

import rx.functions.Action1;

final class MainSubscribeCallback implements Action1 {
    private final MainActivity activity;

    private MainSubscribeCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new MainSubscribeCallback(activity);
    }

    @Override
    public void call(Object event) {
        activity.handleSubscribeEvent( (com.ralnorio.master.master.events.SubscribeEvent )event);
    }
}

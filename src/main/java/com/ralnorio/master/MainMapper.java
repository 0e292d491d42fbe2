/*
 * Stateless RxJava Func1 singleton that casts each emitted object to SubscribeEvent and returns
 * whatever the static MainActivity.isSubscribed gives for it.
 */
package com.ralnorio.master;

import rx.functions.Func1;

final class MainMapper implements Func1 {
    private final static MainMapper INSTANCE = new MainMapper();

    private MainMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object event) {
        return MainActivity.isSubscribed( (com.ralnorio.master.master.events.SubscribeEvent )event);
    }
}

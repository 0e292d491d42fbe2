/*
 * Stateless RxJava Action1 singleton that casts each emitted value to Boolean and hands it to the
 * static MainActivity.onPermissionsResult.
 */
package com.ralnorio.master;

import rx.functions.Action1;

final class MainBooleanCallback implements Action1 {
    private final static MainBooleanCallback INSTANCE = new MainBooleanCallback();

    private MainBooleanCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        MainActivity.onPermissionsResult( (Boolean)value);
    }
}

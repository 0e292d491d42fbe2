/*
 * RxJava Action1 holding one MainActivity. It casts each emitted object to ApiResponse and hands
 * it to handleResponse, so the activity stays reachable as long as this action is referenced.
 */
package com.ralnorio.master;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class MainResponseCallback implements Action1 {
    private final MainActivity activity;

    private MainResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new MainResponseCallback(activity);
    }

    @Override
    public void call(Object response) {
        activity.handleResponse( (ApiResponse)response);
    }
}

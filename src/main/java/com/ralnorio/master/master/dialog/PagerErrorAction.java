package com.ralnorio.master.master.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.c.c_2;

/**
 * RxJava action that casts each emitted value to ApiResponse and hands it to the error dialog.
 */
final class PagerErrorAction implements c_2 {

    private final PagerErrorDialog dialog;

    private PagerErrorAction(PagerErrorDialog dialog) {
        this.dialog = dialog;
    }

    public static c_2 create(PagerErrorDialog dialog) {
        return new PagerErrorAction(dialog);
    }

    @Override
    public void call(Object o) {
        // A value that is not an ApiResponse fails here with ClassCastException.
        dialog.onApiResponse((ApiResponse) o);
    }
}

/*
 * Adapts an RxJava Action1 so each emitted item is cast to ApiResponse and passed to the dialog's
 * onSubmitSuccess; an item of any other type throws ClassCastException.
 */
package com.ralnorio.master.master.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class PagerErrorAction implements Action1 {

    private final PagerErrorDialog dialog;

    private PagerErrorAction(PagerErrorDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(PagerErrorDialog dialog) {
        return new PagerErrorAction(dialog);
    }

    @Override
    public void call(Object o) {
        dialog.onSubmitSuccess((ApiResponse) o);
    }
}

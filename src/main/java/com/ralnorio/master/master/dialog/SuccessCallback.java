/*
 * Untyped Action1 that AddTraceDialog.onSubmitClick subscribes with. It casts each emitted item to
 * ApiResponse and passes it to AddTraceDialog.onSubmitSuccess. Instances come only from create.
 */
package com.ralnorio.master.master.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class SuccessCallback implements Action1 {
    private final AddTraceDialog dialog;

    private SuccessCallback(AddTraceDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(AddTraceDialog dialog) {
        return new SuccessCallback(dialog);
    }

    @Override
    public void call(Object o) {
        // Throws ClassCastException if an emitted item is not an ApiResponse.
        dialog.onSubmitSuccess((ApiResponse) o);
    }
}

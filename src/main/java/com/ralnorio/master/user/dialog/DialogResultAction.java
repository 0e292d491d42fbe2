/*
 * Adapts a VerifyFrameDialog callback to an RxJava Action1. Each emitted value is cast to
 * ApiResponse and handed, together with the StringBuilder captured at creation, to the dialog's
 * onVerifyResult.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class DialogResultAction implements Action1 {

    private final VerifyFrameDialog dialog;
    private final StringBuilder builder;

    public static Action1 create(VerifyFrameDialog dialog, StringBuilder builder) {
        return new DialogResultAction(dialog, builder);
    }

    private DialogResultAction(VerifyFrameDialog dialog, StringBuilder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void call(Object r) {
        dialog.onVerifyResult(builder, (ApiResponse) r);
    }


}

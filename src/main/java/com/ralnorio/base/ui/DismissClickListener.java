/*
 * Click listener for the bottom sheet's close button: it reports the click to VdsAgent, then calls
 * the dialog's package-private onCloseClick, which runs onCloseRequested and dismisses.
 */
package com.ralnorio.base.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissClickListener implements View.OnClickListener{
    private final BaseBottomSheetDialog dialog;

    private DismissClickListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dialog.onCloseClick(view);
    }

    public static View.OnClickListener create(BaseBottomSheetDialog dialog) {
        return new DismissClickListener(dialog);
    }
}

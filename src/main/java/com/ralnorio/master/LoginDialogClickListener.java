/*
 * Click listener made for one TestActivity.LoginDialog and installed as its back-button listener.
 * Each click is first reported to VdsAgent.onClick, then passed with the clicked view to the
 * dialog's onBackClick.
 */
package com.ralnorio.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginDialogClickListener implements View.OnClickListener {
    private final TestActivity.LoginDialog dialog;

    private LoginDialogClickListener(TestActivity.LoginDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(TestActivity.LoginDialog dialog) {
        return new LoginDialogClickListener(dialog);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dialog.onBackClick( view);
    }
}

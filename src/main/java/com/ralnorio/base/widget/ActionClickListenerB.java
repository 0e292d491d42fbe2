/*
 * Click listener tied to one CustomAlertDialog: each click goes to VdsAgent.onClick first, then
 * the clicked view is passed to the dialog's dismissOnNegative.
 */
package com.ralnorio.base.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class ActionClickListenerB implements View.OnClickListener {

    private final CustomAlertDialog target;

    private ActionClickListenerB(CustomAlertDialog target) {
        this.target = target;
    }

    /**
     * The constructor is private, so this factory is the only way to get one, and each call builds
     * a new listener.
     */
    public static View.OnClickListener create(CustomAlertDialog target) {
        return new ActionClickListenerB(target);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        target.dismissOnNegative(view);
    }
}

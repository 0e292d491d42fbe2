/*
 * Click listener built for WebActivity: each click is reported to VdsAgent, then passed to the
 * activity's onBackClick. Instances come only from the static create method.
 */
package com.ralnorio.base.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebCloseClickListener implements View.OnClickListener{
    private final WebActivity activity;

    private WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }

    public static  View.OnClickListener create(WebActivity activity) {
        return new WebCloseClickListener(activity);
    }
}

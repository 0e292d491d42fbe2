/*
 * Click listener built for WebActivity: each click is reported to VdsAgent, then passed to the
 * activity's onReloadClick. The private constructor leaves create as the only way to build one.
 */
package com.ralnorio.base.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebBackClickListener implements View.OnClickListener{
    private final WebActivity activity;

    private WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onReloadClick(view);
    }

    public static  View.OnClickListener create(WebActivity activity) {
        return new WebBackClickListener(activity);
    }
}

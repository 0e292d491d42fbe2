/*
 * Back-navigation listener for BaseTopBarActivity: each click is reported to VdsAgent, then handed
 * to the activity's package-private onNavBackClick, which finishes the activity. Instances come
 * only from create.
 */
package com.ralnorio.base.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NavBackClickListener implements View.OnClickListener{
    private final BaseTopBarActivity activity;

    private NavBackClickListener(BaseTopBarActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onNavBackClick(view);
    }

    public static View.OnClickListener create(BaseTopBarActivity activity) {
        return new NavBackClickListener(activity);
    }
}

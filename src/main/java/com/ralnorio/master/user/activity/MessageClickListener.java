/*
 * Click listener for UserMessageActivity. On each click it first reports the click to VdsAgent,
 * then hands the clicked view to onMarkAllReadClick. The constructor is private, so instances are
 * built only through the create factory.
 */
package com.ralnorio.master.user.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class MessageClickListener implements View.OnClickListener {
    private final UserMessageActivity activity;

    private MessageClickListener(UserMessageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserMessageActivity activity) {
        return new MessageClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onMarkAllReadClick(view);
    }
}

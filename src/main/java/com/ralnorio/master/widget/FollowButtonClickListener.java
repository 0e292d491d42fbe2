/*
 * Forwards each click to the wrapped FollowButton's handleClick, after first passing it to
 * VdsAgent.onClick. Instances come only from the static create factory, because the constructor is
 * private.
 */
package com.ralnorio.master.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FollowButtonClickListener implements View.OnClickListener {
    public static View.OnClickListener create(FollowButton button) {
        return new FollowButtonClickListener(button);    }

    private final FollowButton button;

    private FollowButtonClickListener(FollowButton button) {
        this.button = button;
    }

    @Override @Instrumented public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The VdsAgent call comes first, so it sees every click before the button handles it.
        button.handleClick(view);
    }
}

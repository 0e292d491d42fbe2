/*
 * Click listener bound to one CellLayout: each click is passed to VdsAgent.onClick, then the
 * clicked view goes to the layout's openLink.
 */
package com.ralnorio.base.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class ClickListenerBinder implements View.OnClickListener {

    private final CellLayout layout;

    private ClickListenerBinder(CellLayout layout) {
        this.layout = layout;
    }

    /**
     * The constructor is private, so this factory is the only way to get one, and each call builds
     * a new listener.
     */
    public static View.OnClickListener create(CellLayout layout) {
        return new ClickListenerBinder(layout);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        layout.openLink(view);
    }
}

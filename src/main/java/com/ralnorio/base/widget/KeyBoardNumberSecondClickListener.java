/*
 * Shared, stateless click listener that passes each click to VdsAgent.onClick and then hands the
 * view to KeyBoardNumberDialog.access$6000.
 */
package com.ralnorio.base.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class KeyBoardNumberSecondClickListener implements View.OnClickListener {

    /**
     * There is one eager instance with no fields, so it can be attached to any number of views.
     */
    private static final KeyBoardNumberSecondClickListener instance = new KeyBoardNumberSecondClickListener();

    private KeyBoardNumberSecondClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        KeyBoardNumberDialog.access$6000(view);
    }
}

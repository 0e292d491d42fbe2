/*
 * Forwards a click on a speech row to that row's holder, which opens the article; the click is
 * reported to the GrowingIO agent first.
 */
package com.ralnorio.master.home.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HolderClickListener implements View.OnClickListener {
    private final SpeechAdapter.ViewHolder holder;

    private HolderClickListener(SpeechAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * SpeechAdapter.ViewHolder calls this to attach one listener for each holder.
     */
    public static View.OnClickListener of(SpeechAdapter.ViewHolder holder) {
        return new HolderClickListener(holder);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.holder.openArticle(v);
    }
}

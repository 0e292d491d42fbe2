/*
 * Click listener bound to one LinkTextView: each click is passed to VdsAgent.onClick, then the
 * clicked view goes to the text view's openLink.
 */
package com.ralnorio.base.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


final class LinkTextClickListener implements View.OnClickListener {

    private final LinkTextView linkTextView;

    private LinkTextClickListener(LinkTextView linkTextView) {
        this.linkTextView = linkTextView;
    }

    /**
     * The constructor is private, so this factory is the only way to get one, and each call builds
     * a new listener.
     */
    public static View.OnClickListener create(LinkTextView linkTextView) {
        return new LinkTextClickListener(linkTextView);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        linkTextView.openLink(v);
    }
}

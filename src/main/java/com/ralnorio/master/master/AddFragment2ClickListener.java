/*
 * Click listener bound to one add fragment: each click is first reported to the GrowingIO agent,
 * then the clicked view goes to the fragment's onCategoryClick.
 */
package com.ralnorio.master.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AddFragment2ClickListener implements View.OnClickListener {
    private final AddActivity.AddFragment2 fragment;

    private AddFragment2ClickListener(AddActivity.AddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The agent sees the click before the fragment handles it.
        VdsAgent.onClick(this, view);
        fragment.onCategoryClick(view);
    }

    public static View.OnClickListener create(AddActivity.AddFragment2 fragment) {
        return new AddFragment2ClickListener(fragment);
    }
}

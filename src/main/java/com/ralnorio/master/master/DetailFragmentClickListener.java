/*
 * Click listener for the detail fragment's share action. Each click is reported to the GrowingIO
 * agent, then the clicked view goes to onShareClick on the fragment that was given to create.
 */
package com.ralnorio.master.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DetailFragmentClickListener implements View.OnClickListener {
    private final DetailActivity.DetailFragment fragment;

    private DetailFragmentClickListener(DetailActivity.DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.onShareClick(view);
    }

    public static View.OnClickListener create(DetailActivity.DetailFragment fragment) {
        return new DetailFragmentClickListener(fragment);
    }
}

/*
 * Routes view clicks to MasterFragment.handleClick, first giving each click to VdsAgent.onClick so
 * the instrumentation hook runs before the fragment reacts.
 */
package com.ralnorio.master.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MasterFragmentClickListener implements View.OnClickListener {
  private final MasterFragment fragment;

  private MasterFragmentClickListener(MasterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MasterFragment fragment) {
    return new MasterFragmentClickListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Kept ahead of handleClick so the click reaches VdsAgent even if the fragment's handler
    // throws.
    VdsAgent.onClick(this, view);
    fragment.handleClick(view);
  }
}

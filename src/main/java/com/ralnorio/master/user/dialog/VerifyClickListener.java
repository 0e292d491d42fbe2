/*
 * Back-button listener for VerifyFrameDialog: it reports the click to the GrowingIO VdsAgent, then
 * calls onCloseClick with the clicked view, which dismisses the dialog.
 */
package com.ralnorio.master.user.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class VerifyClickListener implements View.OnClickListener {
  private final VerifyFrameDialog owner;

  private VerifyClickListener(VerifyFrameDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(VerifyFrameDialog owner) {
    return new VerifyClickListener(owner);
  }

  @Instrumented
  @Override
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.onCloseClick(view);
  }
}

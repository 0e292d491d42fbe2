/*
 * Click listener that first reports the click to the GrowingIO VdsAgent and then calls
 * PasswordDialog.onCancelClick with the clicked view.
 */
package com.ralnorio.master.user.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PasswordClickListener implements View.OnClickListener {
  private final PasswordDialog owner;

  private PasswordClickListener(PasswordDialog owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(PasswordDialog owner) {
    return new PasswordClickListener(owner);
  }

  @Instrumented
  @Override
  public void onClick(View view) {
    // Reporting runs before the dialog's handler, so the click is recorded even if onCancelClick
    // closes the dialog.
    VdsAgent.onClick(this, view);
    owner.onCancelClick(view);
  }
}

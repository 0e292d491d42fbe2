/*
 * Refreshes a follow button when the dialog it is set on is dismissed, so the button can redraw
 * its state; instances come only from create.
 */
package com.ralnorio.master.master.adapter;

import android.content.DialogInterface;

import com.ralnorio.master.widget.FollowButton;


final class FollowDismissListener implements DialogInterface.OnDismissListener {

  private final FollowButton button;

  private FollowDismissListener(FollowButton button) {
    this.button = button;
  }

  public static DialogInterface.OnDismissListener create(FollowButton button) {
    return new FollowDismissListener(button);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    button.refresh();
  }
}

/*
 * Forwards dialog dismissal, with the dismissed dialog, to the SpeechDetailActivity's
 * handleDismiss; the listener keeps the activity referenced for as long as the dialog holds the
 * listener.
 */
package com.ralnorio.master.home;

import android.content.DialogInterface;

final class SpeechDetailDismissListener implements DialogInterface.OnDismissListener {
  private final SpeechDetailActivity activity;

  private SpeechDetailDismissListener(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(SpeechDetailActivity activity) {
    return new SpeechDetailDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.handleDismiss(dialog);
  }
}

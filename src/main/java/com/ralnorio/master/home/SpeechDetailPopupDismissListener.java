/*
 * Dialog dismissal listener that passes the dismissed dialog to JsBridge.handleDismiss rather than
 * to the activity, so whichever dialog it is attached to reports its dismissal to the bridge
 * instance captured at creation.
 */
package com.ralnorio.master.home;

import android.content.DialogInterface;

final class SpeechDetailPopupDismissListener implements DialogInterface.OnDismissListener {
  private final SpeechDetailActivity.JsBridge handler;

  private SpeechDetailPopupDismissListener(SpeechDetailActivity.JsBridge handler) {
    this.handler = handler;
  }

  public static DialogInterface.OnDismissListener create(SpeechDetailActivity.JsBridge handler) {
    return new SpeechDetailPopupDismissListener(handler);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    handler.handleDismiss(dialog);
  }
}

/*
 * Click listener for the alert dialog's positive button that calls dismissOnPositive on its
 * dialog; CustomAlertDialog uses it when no positive listener was given.
 */
package com.ralnorio.base.widget;

import android.view.View;

final class DismissPositiveListener implements View.OnClickListener {

  private final CustomAlertDialog dialog;

  private DismissPositiveListener(CustomAlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomAlertDialog dialog) {
    return new DismissPositiveListener(dialog);
  }

  @Override public void onClick(View v) {
      dialog.dismissOnPositive(v);
  }
}

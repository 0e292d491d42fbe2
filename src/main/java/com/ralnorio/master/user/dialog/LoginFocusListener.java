/*
 * Forwards every focus change of the view it is attached to into LoginDialog.onPhoneFocusChanged,
 * passing the view and the new focus state unchanged.
 */
package com.ralnorio.master.user.dialog;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {
  private final LoginDialog owner;

  private LoginFocusListener(LoginDialog owner) {
    this.owner = owner;
  }

  public static View.OnFocusChangeListener create(LoginDialog owner) {
    return new LoginFocusListener(owner);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    owner.onPhoneFocusChanged(view, hasFocus);
  }
}

/*
 * Untyped Action1 that casts each value to ApiResponse and hands it to LoginDialog.onLoginResult;
 * any other value type fails the cast with ClassCastException.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class LoginResultAction implements Action1 {
  private final LoginDialog owner;

  private LoginResultAction(LoginDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(LoginDialog owner) {
    return new LoginResultAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onLoginResult((ApiResponse) value);
  }
}

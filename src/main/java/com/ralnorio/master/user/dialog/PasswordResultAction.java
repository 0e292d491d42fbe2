/*
 * Untyped Action1 that casts each value to ApiResponse and hands it to
 * PasswordDialog.onRegisterResult; any other value type fails the cast with ClassCastException.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class PasswordResultAction implements Action1 {
  private final PasswordDialog owner;

  private PasswordResultAction(PasswordDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(PasswordDialog owner) {
    return new PasswordResultAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onRegisterResult((ApiResponse) value);
  }
}

package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

/**
 * Routes a response to PasswordDialog.onBindResult. The value must be an ApiResponse.
 */
final class PasswordVerifyAction implements Action1 {
  private final PasswordDialog owner;

  private PasswordVerifyAction(PasswordDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(PasswordDialog owner) {
    return new PasswordVerifyAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onBindResult((ApiResponse) value);
  }
}

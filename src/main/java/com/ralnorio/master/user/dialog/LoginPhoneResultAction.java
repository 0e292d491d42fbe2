/*
 * Untyped Action1 that casts each value to ApiResponse and delivers it to
 * LoginDialog.onIsRegisterResult, paired with the phone string captured when create was called, so
 * each reply reaches the dialog with its own number.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class LoginPhoneResultAction implements Action1 {
  private final LoginDialog owner;

  private final String phone;

  private LoginPhoneResultAction(LoginDialog owner, String phone) {
    this.owner = owner;
    this.phone = phone;
  }

  public static Action1 create(LoginDialog owner, String phone) {
    return new LoginPhoneResultAction(owner, phone);
  }

  @Override
  public void call(Object value) {
    owner.onIsRegisterResult(phone, (ApiResponse) value);
  }
}

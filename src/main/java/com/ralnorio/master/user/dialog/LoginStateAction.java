package com.ralnorio.master.user.dialog;

import com.ralnorio.master.user.model2.UserFlags;

import rx.functions.Action1;

/**
 * Casts each value to UserFlags for LoginDialog.onFlagsChanged. A null value passes the cast
 * unchanged.
 */
final class LoginStateAction implements Action1 {
  private final LoginDialog owner;

  private LoginStateAction(LoginDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(LoginDialog owner) {
    return new LoginStateAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onFlagsChanged((UserFlags) value);
  }
}

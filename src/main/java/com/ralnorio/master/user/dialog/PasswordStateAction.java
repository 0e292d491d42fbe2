package com.ralnorio.master.user.dialog;

import com.ralnorio.master.user.model2.UserFlags;

import rx.functions.Action1;

/**
 * Casts each value to UserFlags for PasswordDialog.onFlagsChanged. A null value passes the
 * cast unchanged.
 */
final class PasswordStateAction implements Action1 {
  private final PasswordDialog owner;

  private PasswordStateAction(PasswordDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(PasswordDialog owner) {
    return new PasswordStateAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onFlagsChanged((UserFlags) value);
  }
}

/*
 * Untyped Action1 that casts each value to ApiResponse and hands it to
 * LogoutDialog.onLogoutResult; a value of any other type fails the cast with ClassCastException.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class LogoutResultAction implements Action1 {
  private final LogoutDialog owner;

  private LogoutResultAction(LogoutDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(LogoutDialog owner) {
    return new LogoutResultAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onLogoutResult((ApiResponse) value);
  }
}

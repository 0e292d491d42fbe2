/*
 * Untyped RxJava Action1 that casts each delivered value to UserAccount and passes it to
 * ImgCodeDialog.onVerifyResult; any other value type throws ClassCastException.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.master.user.model2.UserAccount;

import rx.functions.Action1;

final class ImgCodeStateAction implements Action1 {
  private final ImgCodeDialog owner;

  private ImgCodeStateAction(ImgCodeDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(ImgCodeDialog owner) {
    return new ImgCodeStateAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onVerifyResult((UserAccount) value);
  }
}

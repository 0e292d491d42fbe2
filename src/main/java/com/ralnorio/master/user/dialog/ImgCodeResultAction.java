package com.ralnorio.master.user.dialog;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

/**
 * Raw Action1 that forwards an ApiResponse to ImgCodeDialog.onCodeResult. Other value types
 * fail the cast.
 */
final class ImgCodeResultAction implements Action1 {
  private final ImgCodeDialog owner;

  private ImgCodeResultAction(ImgCodeDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(ImgCodeDialog owner) {
    return new ImgCodeResultAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onCodeResult((ApiResponse) value);
  }
}

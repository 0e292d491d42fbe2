/*
 * Untyped Action1 behind VerifyFrameDialog's RxBus subscription; it casts each value to UserFlags
 * and passes it to onUserFlagsChanged, where null is ignored.
 */
package com.ralnorio.master.user.dialog;

import com.ralnorio.master.user.model2.UserFlags;

import rx.functions.Action1;

final class VerifyStateAction implements Action1 {
  private final VerifyFrameDialog owner;

  private VerifyStateAction(VerifyFrameDialog owner) {
    this.owner = owner;
  }

  public static Action1 create(VerifyFrameDialog owner) {
    return new VerifyStateAction(owner);
  }

  @Override
  public void call(Object value) {
    owner.onUserFlagsChanged((UserFlags) value);
  }
}

/*
 * Posted by VerifyFrameDialog.itemClick once four digits are entered; running it calls animateIn,
 * which starts code verification.
 */
package com.ralnorio.master.user.dialog;

final class VerifySubmitRunnable implements Runnable {
  private final VerifyFrameDialog owner;

  private VerifySubmitRunnable(VerifyFrameDialog owner) {
    this.owner = owner;
  }

  public static Runnable create(VerifyFrameDialog owner) {
    return new VerifySubmitRunnable(owner);
  }

  @Override
  public void run() {
    owner.animateIn();
  }
}

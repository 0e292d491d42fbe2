/*
 * Rx action handing each emitted IntBox to the held MasterFragment's handleState; the raw Action1
 * casts its argument, so a value of another type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.functions.Action1;

final class MasterFragmentStateHandler implements Action1 {
  private final MasterFragment fragment;

  private MasterFragmentStateHandler(MasterFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MasterFragment fragment) {
    return new MasterFragmentStateHandler(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.handleState((IntBox) value);
  }
}

/*
 * Stateless Rx mapping step that turns each IntBox into MasterFragment.mapResult's output; one
 * shared instance is reused, and any non-IntBox value throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.functions.Func1;

final class MasterFragmentResultMapper implements Func1 {
  private static final MasterFragmentResultMapper INSTANCE = new MasterFragmentResultMapper();

  private MasterFragmentResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object value) {
    return MasterFragment.mapResult((IntBox) value);
  }
}

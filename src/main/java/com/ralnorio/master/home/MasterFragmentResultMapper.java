package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.c.p;

/**
 * Stateless shared instance; input must be an IntBox.
 */
final class MasterFragmentResultMapper implements p {
  private static final MasterFragmentResultMapper INSTANCE = new MasterFragmentResultMapper();

  private MasterFragmentResultMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object value) {
    return MasterFragment.mapResult((IntBox) value);
  }
}

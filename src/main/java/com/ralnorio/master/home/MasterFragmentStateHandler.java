package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.c.c_2;

/**
 * Casts each item to IntBox; holds the fragment for as long as the subscription lives.
 */
final class MasterFragmentStateHandler implements c_2 {
  private final MasterFragment fragment;

  private MasterFragmentStateHandler(MasterFragment fragment) {
    this.fragment = fragment;
  }

  public static c_2 create(MasterFragment fragment) {
    return new MasterFragmentStateHandler(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.handleState((IntBox) value);
  }
}

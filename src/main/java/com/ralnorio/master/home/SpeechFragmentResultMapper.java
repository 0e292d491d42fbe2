package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.c.p;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class SpeechFragmentResultMapper implements p {
  private static final SpeechFragmentResultMapper INSTANCE = new SpeechFragmentResultMapper();

  private SpeechFragmentResultMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object value) {
    return SpeechFragment.mapResult((IntBox) value);
  }
}

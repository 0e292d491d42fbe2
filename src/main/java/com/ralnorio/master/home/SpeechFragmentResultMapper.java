/*
 * Stateless Rx mapping step that turns each IntBox into the static SpeechFragment.mapResult's
 * output; one shared instance is reused, and other input throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.functions.Func1;

final class SpeechFragmentResultMapper implements Func1 {
  private static final SpeechFragmentResultMapper INSTANCE = new SpeechFragmentResultMapper();

  private SpeechFragmentResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object value) {
    return SpeechFragment.mapResult((IntBox) value);
  }
}

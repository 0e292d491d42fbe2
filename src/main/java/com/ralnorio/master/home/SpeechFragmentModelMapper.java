/*
 * Stateless Rx mapping step that runs each HomeNotice through the static SpeechFragment.mapModel
 * and emits its result; one shared instance serves every pipeline.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.model.HomeNotice;

import rx.functions.Func1;

final class SpeechFragmentModelMapper implements Func1 {
  private static final SpeechFragmentModelMapper INSTANCE = new SpeechFragmentModelMapper();

  private SpeechFragmentModelMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object notice) {
    return SpeechFragment.mapModel((HomeNotice) notice);
  }
}

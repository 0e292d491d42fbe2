package com.ralnorio.master.home;

import com.ralnorio.master.home.model.HomeNotice;

import rx.c.p;

/**
 * Stateless shared instance; input must be a HomeNotice.
 */
final class SpeechFragmentModelMapper implements p {
  private static final SpeechFragmentModelMapper INSTANCE = new SpeechFragmentModelMapper();

  private SpeechFragmentModelMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object notice) {
    return SpeechFragment.mapModel((HomeNotice) notice);
  }
}

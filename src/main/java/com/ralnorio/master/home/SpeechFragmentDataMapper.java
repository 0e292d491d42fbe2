package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.p;

/**
 * Stateless shared instance; casts input to ApiResponse.
 */
final class SpeechFragmentDataMapper implements p {
  private static final SpeechFragmentDataMapper INSTANCE = new SpeechFragmentDataMapper();

  private SpeechFragmentDataMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object response) {
    return SpeechFragment.mapData((ApiResponse) response);
  }
}

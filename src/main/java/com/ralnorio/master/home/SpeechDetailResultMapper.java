package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.p;

/**
 * Stateless shared instance; input must be an ApiResponse.
 */
final class SpeechDetailResultMapper implements p {
  private static final SpeechDetailResultMapper INSTANCE = new SpeechDetailResultMapper();

  private SpeechDetailResultMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object response) {
    return SpeechDetailActivity.mapResult((ApiResponse) response);
  }
}

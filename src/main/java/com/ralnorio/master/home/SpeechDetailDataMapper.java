package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.p;

/**
 * Stateless shared instance; input must be an ApiResponse.
 */
final class SpeechDetailDataMapper implements p {
  private static final SpeechDetailDataMapper INSTANCE = new SpeechDetailDataMapper();

  private SpeechDetailDataMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object response) {
    return SpeechDetailActivity.mapData((ApiResponse) response);
  }
}

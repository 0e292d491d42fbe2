package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.p;

/**
 * Stateless shared instance that unwraps the body of an ApiResponse.
 */
final class SpeechFragmentBodyMapper implements p {
  private static final SpeechFragmentBodyMapper INSTANCE = new SpeechFragmentBodyMapper();

  private SpeechFragmentBodyMapper() {
  }

  public static p getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object response) {
    return ((ApiResponse) response).getBody();
  }
}

package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.p;

/**
 * Casts each item to ApiResponse; holds the fragment while subscribed.
 */
final class SpeechFragmentParseMapper implements p {
  private final SpeechFragment fragment;

  private SpeechFragmentParseMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static p create(SpeechFragment fragment) {
    return new SpeechFragmentParseMapper(fragment);
  }

  @Override
  public Object a(Object response) {
    return fragment.parseResponse((ApiResponse) response);
  }
}

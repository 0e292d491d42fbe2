package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.c.c_2;

/**
 * Casts each item to ApiResponse; holds the activity while subscribed.
 */
final class SpeechDetailErrorHandler implements c_2 {
  private final SpeechDetailActivity activity;

  private SpeechDetailErrorHandler(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(SpeechDetailActivity activity) {
    return new SpeechDetailErrorHandler(activity);
  }

  @Override
  public void call(Object response) {
    activity.handleError((ApiResponse) response);
  }
}

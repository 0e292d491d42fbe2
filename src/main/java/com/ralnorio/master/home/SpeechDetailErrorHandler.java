/*
 * Rx action that hands each emitted ApiResponse to the held SpeechDetailActivity's handleError;
 * the raw Action1 casts its argument, so other types throw ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class SpeechDetailErrorHandler implements Action1 {
  private final SpeechDetailActivity activity;

  private SpeechDetailErrorHandler(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SpeechDetailActivity activity) {
    return new SpeechDetailErrorHandler(activity);
  }

  @Override
  public void call(Object response) {
    activity.handleError((ApiResponse) response);
  }
}

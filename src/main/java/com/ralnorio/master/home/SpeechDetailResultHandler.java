/*
 * Rx action that passes each emitted ApiResponse to the held SpeechDetailActivity's handleResult;
 * the raw Action1 casts its argument, so an emission of any other type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Action1;

final class SpeechDetailResultHandler implements Action1 {
  private final SpeechDetailActivity activity;

  private SpeechDetailResultHandler(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SpeechDetailActivity activity) {
    return new SpeechDetailResultHandler(activity);
  }

  @Override
  public void call(Object response) {
    activity.handleResult((ApiResponse) response);
  }
}

/*
 * Stateless Rx mapping step that runs each ApiResponse through the static
 * SpeechDetailActivity.mapResult and emits the returned object; one shared instance is reused
 * everywhere.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Func1;

final class SpeechDetailResultMapper implements Func1 {
  private static final SpeechDetailResultMapper INSTANCE = new SpeechDetailResultMapper();

  private SpeechDetailResultMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object response) {
    return SpeechDetailActivity.mapResult((ApiResponse) response);
  }
}

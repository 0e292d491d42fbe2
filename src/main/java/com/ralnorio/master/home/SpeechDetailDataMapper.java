/*
 * Stateless Rx mapping step that passes each ApiResponse to the static
 * SpeechDetailActivity.mapData and emits its result; one shared instance serves all pipelines.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Func1;

final class SpeechDetailDataMapper implements Func1 {
  private static final SpeechDetailDataMapper INSTANCE = new SpeechDetailDataMapper();

  private SpeechDetailDataMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object response) {
    return SpeechDetailActivity.mapData((ApiResponse) response);
  }
}

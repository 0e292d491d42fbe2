/*
 * Stateless Rx mapping step that turns each ApiResponse into the static SpeechFragment.mapData's
 * result; one shared instance is reused, and other input types throw ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Func1;

final class SpeechFragmentDataMapper implements Func1 {
  private static final SpeechFragmentDataMapper INSTANCE = new SpeechFragmentDataMapper();

  private SpeechFragmentDataMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object response) {
    return SpeechFragment.mapData((ApiResponse) response);
  }
}

/*
 * Stateless Rx mapping step that emits each ApiResponse's getBody result instead of the response
 * itself; one shared instance is reused, and non-ApiResponse input throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Func1;

final class SpeechFragmentBodyMapper implements Func1 {
  private static final SpeechFragmentBodyMapper INSTANCE = new SpeechFragmentBodyMapper();

  private SpeechFragmentBodyMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object response) {
    return ((ApiResponse) response).getBody();
  }
}

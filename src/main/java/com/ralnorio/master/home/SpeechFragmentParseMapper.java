/*
 * Rx mapping step bound to one SpeechFragment: each ApiResponse goes to that fragment's
 * parseResponse, whose return value is emitted; unlike the static mappers, it needs a fragment
 * instance.
 */
package com.ralnorio.master.home;

import com.ralnorio.base.net.ApiResponse;

import rx.functions.Func1;

final class SpeechFragmentParseMapper implements Func1 {
  private final SpeechFragment fragment;

  private SpeechFragmentParseMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(SpeechFragment fragment) {
    return new SpeechFragmentParseMapper(fragment);
  }

  @Override
  public Object call(Object response) {
    return fragment.parseResponse((ApiResponse) response);
  }
}

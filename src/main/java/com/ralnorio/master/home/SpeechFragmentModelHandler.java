/*
 * Rx action handing each emitted HomeNotice to the held SpeechFragment's handleModel; the raw
 * Action1 casts its argument, so an emission of another type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.model.HomeNotice;

import rx.functions.Action1;

final class SpeechFragmentModelHandler implements Action1 {
  private final SpeechFragment fragment;

  private SpeechFragmentModelHandler(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SpeechFragment fragment) {
    return new SpeechFragmentModelHandler(fragment);
  }

  @Override
  public void call(Object notice) {
    fragment.handleModel((HomeNotice) notice);
  }
}

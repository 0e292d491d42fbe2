/*
 * Rx action handing each emitted IntBox to the held SpeechFragment's handleState; the raw Action1
 * casts its argument, so an emission of another type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.home.event.IntBox;

import rx.functions.Action1;

final class SpeechFragmentStateHandler implements Action1 {
  private final SpeechFragment fragment;

  private SpeechFragmentStateHandler(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SpeechFragment fragment) {
    return new SpeechFragmentStateHandler(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.handleState((IntBox) value);
  }
}

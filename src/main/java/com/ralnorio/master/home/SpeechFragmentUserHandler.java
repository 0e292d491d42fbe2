/*
 * Rx action handing each emitted SourceEvent to the held SpeechFragment's handleSourceEvent; the
 * raw Action1 casts its argument, so another type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SourceEvent;

import rx.functions.Action1;

final class SpeechFragmentUserHandler implements Action1 {
  private final SpeechFragment fragment;

  private SpeechFragmentUserHandler(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SpeechFragment fragment) {
    return new SpeechFragmentUserHandler(fragment);
  }

  @Override
  public void call(Object event) {
    fragment.handleSourceEvent((SourceEvent) event);
  }
}

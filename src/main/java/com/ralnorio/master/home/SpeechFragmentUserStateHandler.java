/*
 * Rx action handing each emitted UserEvent to the held SpeechFragment's handleUserEvent; the raw
 * Action1 casts its argument, so an emission of another type throws ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.user.event.UserEvent;

import rx.functions.Action1;

final class SpeechFragmentUserStateHandler implements Action1 {
  private final SpeechFragment fragment;

  private SpeechFragmentUserStateHandler(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SpeechFragment fragment) {
    return new SpeechFragmentUserStateHandler(fragment);
  }

  @Override
  public void call(Object event) {
    fragment.handleUserEvent((UserEvent) event);
  }
}

package com.ralnorio.master.home;

import com.ralnorio.master.user.event.UserEvent;

import rx.c.c_2;

/**
 * Casts each item to UserEvent; holds the fragment while subscribed.
 */
final class SpeechFragmentUserStateHandler implements c_2 {
  private final SpeechFragment fragment;

  private SpeechFragmentUserStateHandler(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static c_2 create(SpeechFragment fragment) {
    return new SpeechFragmentUserStateHandler(fragment);
  }

  @Override
  public void call(Object event) {
    fragment.handleUserEvent((UserEvent) event);
  }
}

package com.ralnorio.master.home;

import com.ralnorio.master.user.event.UserEvent;

import rx.c.p;

/**
 * Casts each item to UserEvent; holds the fragment while subscribed.
 */
final class SpeechFragmentUserMapper implements p {
  private final SpeechFragment fragment;

  private SpeechFragmentUserMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static p create(SpeechFragment fragment) {
    return new SpeechFragmentUserMapper(fragment);
  }

  @Override
  public Object a(Object event) {
    return fragment.mapUserEvent((UserEvent) event);
  }
}

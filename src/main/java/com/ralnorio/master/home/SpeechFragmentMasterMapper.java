package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SourceEvent;

import rx.c.p;

/**
 * Casts each item to SourceEvent; holds the fragment while subscribed.
 */
final class SpeechFragmentMasterMapper implements p {
  private final SpeechFragment fragment;

  private SpeechFragmentMasterMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static p create(SpeechFragment fragment) {
    return new SpeechFragmentMasterMapper(fragment);
  }

  @Override
  public Object a(Object event) {
    return fragment.mapSourceEvent((SourceEvent) event);
  }
}

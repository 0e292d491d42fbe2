package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SubscribeEvent;

import rx.c.p;

/**
 * Holds the activity, so a live subscription keeps it from being collected.
 */
final class SpeechDetailMapper implements p {
  private final SpeechDetailActivity activity;

  private SpeechDetailMapper(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static p create(SpeechDetailActivity activity) {
    return new SpeechDetailMapper(activity);
  }

  @Override
  public Object a(Object event) {
    return activity.mapSubscribeEvent((SubscribeEvent) event);
  }
}

package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SubscribeEvent;

import rx.c.c_2;

/**
 * Casts each item to SubscribeEvent; holds the activity while subscribed.
 */
final class SpeechDetailStateHandler implements c_2 {
  private final SpeechDetailActivity activity;

  private SpeechDetailStateHandler(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(SpeechDetailActivity activity) {
    return new SpeechDetailStateHandler(activity);
  }

  @Override
  public void call(Object event) {
    activity.handleSubscribeEvent((SubscribeEvent) event);
  }
}

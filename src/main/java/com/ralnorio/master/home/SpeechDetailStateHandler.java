/*
 * Rx action that passes each emitted SubscribeEvent to the held SpeechDetailActivity's
 * handleSubscribeEvent; the raw Action1 casts, so another type throws ClassCastException before
 * the activity is reached.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SubscribeEvent;

import rx.functions.Action1;

final class SpeechDetailStateHandler implements Action1 {
  private final SpeechDetailActivity activity;

  private SpeechDetailStateHandler(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SpeechDetailActivity activity) {
    return new SpeechDetailStateHandler(activity);
  }

  @Override
  public void call(Object event) {
    activity.handleSubscribeEvent((SubscribeEvent) event);
  }
}

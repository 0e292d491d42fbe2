/*
 * Rx mapping step bound to one SpeechDetailActivity: each SubscribeEvent is passed to that
 * activity's mapSubscribeEvent and its return value is emitted downstream; other input types throw
 * ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SubscribeEvent;

import rx.functions.Func1;

final class SpeechDetailMapper implements Func1 {
  private final SpeechDetailActivity activity;

  private SpeechDetailMapper(SpeechDetailActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SpeechDetailActivity activity) {
    return new SpeechDetailMapper(activity);
  }

  @Override
  public Object call(Object event) {
    return activity.mapSubscribeEvent((SubscribeEvent) event);
  }
}

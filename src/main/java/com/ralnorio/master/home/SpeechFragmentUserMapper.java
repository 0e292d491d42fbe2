/*
 * Rx mapping step bound to one SpeechFragment: each UserEvent is passed to that fragment's
 * mapUserEvent and the returned object is emitted; other input types throw ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.user.event.UserEvent;

import rx.functions.Func1;

final class SpeechFragmentUserMapper implements Func1 {
  private final SpeechFragment fragment;

  private SpeechFragmentUserMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(SpeechFragment fragment) {
    return new SpeechFragmentUserMapper(fragment);
  }

  @Override
  public Object call(Object event) {
    return fragment.mapUserEvent((UserEvent) event);
  }
}

/*
 * Rx mapping step bound to one SpeechFragment: each SourceEvent is passed to that fragment's
 * mapSourceEvent and the returned object is emitted downstream; other input throws
 * ClassCastException.
 */
package com.ralnorio.master.home;

import com.ralnorio.master.master.events.SourceEvent;

import rx.functions.Func1;

final class SpeechFragmentMasterMapper implements Func1 {
  private final SpeechFragment fragment;

  private SpeechFragmentMasterMapper(SpeechFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(SpeechFragment fragment) {
    return new SpeechFragmentMasterMapper(fragment);
  }

  @Override
  public Object call(Object event) {
    return fragment.mapSourceEvent((SourceEvent) event);
  }
}

/*
 * RxJava action that casts each emitted item to ApiResponse and passes it to the recommend
 * activity's finishOnEvent. The create factory ties each action to one activity.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class RecommendActivityResultAction implements rx.functions.Action1 {
  private final RecommendActivity activity;

  private RecommendActivityResultAction(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object o) {
    activity.finishOnEvent((ApiResponse) o);
  }

  public static rx.functions.Action1 create(RecommendActivity activity) {
    return new RecommendActivityResultAction(activity);
  }
}

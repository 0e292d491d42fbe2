/*
 * RxJava action that casts each emitted item to ApiResponse and passes it to the recommend
 * activity's saveUser. Items of other types throw ClassCastException.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class RecommendActivityDataAction implements rx.functions.Action1 {
  private final RecommendActivity activity;

  private RecommendActivityDataAction(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object o) {
    activity.saveUser((ApiResponse) o);
  }

  public static rx.functions.Action1 create(RecommendActivity activity) {
    return new RecommendActivityDataAction(activity);
  }
}

/*
 * RxJava action that casts each emitted item to User and passes it to the recommend activity's
 * openMain. Items of another type throw ClassCastException.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.user.model.User;

final class RecommendActivityUserAction implements rx.functions.Action1 {
  private final RecommendActivity activity;

  private RecommendActivityUserAction(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object o) {
    activity.openMain((User) o);
  }

  public static rx.functions.Action1 create(RecommendActivity activity) {
    return new RecommendActivityUserAction(activity);
  }
}

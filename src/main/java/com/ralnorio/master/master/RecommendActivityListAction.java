/*
 * RxJava action that casts each emitted item to a raw List and passes it to the recommend
 * activity's showList, with no check on element types.
 */
package com.ralnorio.master.master;

import java.util.List;

final class RecommendActivityListAction implements rx.functions.Action1 {
  private final RecommendActivity activity;

  private RecommendActivityListAction(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(java.lang.Object o) {
    activity.showList((List) o);
  }

  public static rx.functions.Action1 create(RecommendActivity activity) {
    return new RecommendActivityListAction(activity);
  }
}

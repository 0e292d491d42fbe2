/*
 * One shared, stateless RxJava function that casts each item to User and returns the result of a
 * static helper on RecommendActivity for that user.
 */
package com.ralnorio.master.master;

import com.ralnorio.master.user.model.User;

final class RecommendActivityUserMapper implements rx.functions.Func1 {
  private static final RecommendActivityUserMapper INSTANCE = new RecommendActivityUserMapper();

  private RecommendActivityUserMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return RecommendActivity.access$5600((User) o);
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

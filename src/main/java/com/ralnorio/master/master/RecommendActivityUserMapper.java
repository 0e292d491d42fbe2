package com.ralnorio.master.master;

import com.ralnorio.master.user.model.User;

/**
 * One shared stateless instance. It passes each User to RecommendActivity.access$5600 and returns
 * the result.
 */
final class RecommendActivityUserMapper implements rx.c.p {
  private static final RecommendActivityUserMapper INSTANCE = new RecommendActivityUserMapper();

  private RecommendActivityUserMapper() {
  }

  @Override
  public java.lang.Object a(java.lang.Object o) {
    return RecommendActivity.access$5600((User) o);
  }

  public static rx.c.p getInstance() {
    return INSTANCE;
  }
}

package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. It returns getData() of each input, which must be an ApiResponse.
 */
final class RecommendResponseDataMapper implements rx.c.p {
  private static final RecommendResponseDataMapper INSTANCE = new RecommendResponseDataMapper();

  private RecommendResponseDataMapper() {
  }

  @Override
  public java.lang.Object a(java.lang.Object o) {
    return ((ApiResponse) o).getData();
  }

  public static rx.c.p getInstance() {
    return INSTANCE;
  }
}

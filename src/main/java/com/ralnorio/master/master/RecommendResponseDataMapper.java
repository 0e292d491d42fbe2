/*
 * One shared, stateless RxJava function, reached through getInstance, that casts each item to
 * ApiResponse and returns its getData value, unwrapping each response into its payload.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class RecommendResponseDataMapper implements rx.functions.Func1 {
  private static final RecommendResponseDataMapper INSTANCE = new RecommendResponseDataMapper();

  private RecommendResponseDataMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return ((ApiResponse) o).getData();
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

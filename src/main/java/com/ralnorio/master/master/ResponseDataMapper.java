/*
 * Shared, stateless RxJava function, reached through getInstance, that casts each item to
 * ApiResponse and returns its getData value.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class ResponseDataMapper implements rx.functions.Func1 {
  private static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

  private ResponseDataMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return ((ApiResponse) o).getData();
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. It returns getData() of each input, which must be an ApiResponse.
 */
final class ResponseDataMapper implements rx.c.p {
  private static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

  private ResponseDataMapper() {
  }

  @Override
  public java.lang.Object a(java.lang.Object o) {
    return ((ApiResponse) o).getData();
  }

  public static rx.c.p getInstance() {
    return INSTANCE;
  }
}

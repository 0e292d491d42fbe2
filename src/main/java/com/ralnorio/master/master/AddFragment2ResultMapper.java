package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. Each input is cast to ApiResponse and passed to
 * AddActivity.AddFragment2.access$6000.
 */
final class AddFragment2ResultMapper implements rx.c.p {
  private static final AddFragment2ResultMapper INSTANCE = new AddFragment2ResultMapper();

  private AddFragment2ResultMapper() {
  }

  @Override
  public java.lang.Object a(java.lang.Object o) {
    return AddActivity.AddFragment2.access$6000((ApiResponse) o);
  }

  public static rx.c.p getInstance() {
    return INSTANCE;
  }
}

package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. Each input is cast to ApiResponse and passed to
 * AddActivity.AddFragment2.access$6000.
 */
final class AddFragment2ResultMapper implements rx.functions.Func1 {
  private static final AddFragment2ResultMapper INSTANCE = new AddFragment2ResultMapper();

  private AddFragment2ResultMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return AddActivity.AddFragment2.access$6000((ApiResponse) o);
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

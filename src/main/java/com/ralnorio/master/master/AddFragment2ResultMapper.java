package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. Each input is cast to ApiResponse; it tells whether it carries
 * data.
 */
final class AddFragment2ResultMapper implements rx.functions.Func1 {
  private static final AddFragment2ResultMapper INSTANCE = new AddFragment2ResultMapper();

  private AddFragment2ResultMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return ((ApiResponse) o).getData() != null;
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

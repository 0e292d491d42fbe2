package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. It tells whether each ApiResponse carries data.
 */
final class DetailFragmentDataMapper implements rx.functions.Func1 {
  private static final DetailFragmentDataMapper INSTANCE = new DetailFragmentDataMapper();

  private DetailFragmentDataMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return ((ApiResponse) o).getData() != null;
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

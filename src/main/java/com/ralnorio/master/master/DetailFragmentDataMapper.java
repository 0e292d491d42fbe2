package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

/**
 * One shared stateless instance. It passes each ApiResponse to
 * DetailActivity.DetailFragment.access$6600.
 */
final class DetailFragmentDataMapper implements rx.functions.Func1 {
  private static final DetailFragmentDataMapper INSTANCE = new DetailFragmentDataMapper();

  private DetailFragmentDataMapper() {
  }

  @Override
  public java.lang.Object call(java.lang.Object o) {
    return DetailActivity.DetailFragment.access$6600((ApiResponse) o);
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }
}

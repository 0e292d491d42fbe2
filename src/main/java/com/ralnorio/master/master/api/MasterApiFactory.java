/*
 * Builds a MasterApi from the shared Retrofit client for the API base URL.
 */
package com.ralnorio.master.master.api;

import com.ralnorio.base.net.ApiClient;

public class MasterApiFactory {
  public static MasterApi createMasterApi() {
    return ApiClient.getRetrofit("https://api.example/api/").create(MasterApi.class);
  }
}

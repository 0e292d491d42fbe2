/*
 * Builds the UserApi proxy with Retrofit for BuildConfig.BASE_URL each time it is called.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.net.ApiClient;
import com.ralnorio.master.BuildConfig;

public class UserApiFactory {

    public static UserApi createUserApi() {
        return ApiClient.getRetrofit(BuildConfig.BASE_URL).create(UserApi.class);
    }
}

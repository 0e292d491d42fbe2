/*
 * Holds one Retrofit proxy of the nested Service for BuildConfig.BASE_URL and forwards three POSTs
 * without parameters: the user's info, upload keys for the object store, and the profession and
 * industry choices. The eager singleton builds the proxy once, when the class is first used. Each
 * method returns Retrofit's Observable, which sends its request only on subscribe.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.net.ApiClient;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.BuildConfig;
import com.ralnorio.master.user.model.OssInfo;
import com.ralnorio.master.user.model.Vocations;

import retrofit2.http.POST;
import rx.Observable;

/**
 * The reader's profile on the server.
 */
public class VocationApi {
    private static final VocationApi instance = new VocationApi();

    /**
     * Package-private, so code outside this package reaches the endpoints only through the public
     * methods.
     */
    interface Service {
        @POST("v1/user/usercenter/getUserInfo")
        Observable<ApiResponse<UserInfo>> getUserInfo();

        @POST("v1/user/usercenter/getOssInfo")
        Observable<ApiResponse<OssInfo>> getOssInfo();

        @POST("v1/user/usercenter/getVocationAndtrade")
        Observable<ApiResponse<Vocations>> getVocationAndtrade();
    }

    /**
     * Created with the instance, so every caller of getInstance shares this proxy.
     */
    private final Service service = ApiClient.getRetrofit(BuildConfig.BASE_URL).create(Service.class);

    public static VocationApi getInstance() {
        return instance;
    }

    public Observable<ApiResponse<UserInfo>> getUserInfo() {
        return service.getUserInfo();
    }

    public Observable<ApiResponse<OssInfo>> getOssInfo() {
        return service.getOssInfo();
    }

    public Observable<ApiResponse<Vocations>> getVocationAndtrade() {
        return service.getVocationAndtrade();
    }
}

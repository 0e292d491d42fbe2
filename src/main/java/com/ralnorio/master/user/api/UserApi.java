package com.ralnorio.master.user.api;

import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.home.model.HomeNotice;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The user center's calls.
 */
public interface UserApi {

    /**
     * 注册临时用户：首次启动时没有账号，先取得一个临时用户
     */
    @POST("v1/user/usercenter/registerTemporaryUser")
    Observable<ApiResponse<User>> registerTemporaryUser();

    /**
     * 上报推送标识
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/savePushToken")
    Observable<ApiResponse> savePushToken(@Field("pushToken") String pushToken);

    /**
     * 首页通知
     */
    @POST("v1/user/usercenter/getNotificationMs")
    Observable<ApiResponse<HomeNotice>> getNotificationMs();

    /**
     * 关闭首页通知
     */
    @POST("v1/user/usercenter/closeNotification")
    Observable<ApiResponse> closeNotification();
}

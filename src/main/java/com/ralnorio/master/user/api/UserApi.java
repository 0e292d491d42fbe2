/*
 * Retrofit interface for the user center. Every call is a POST under v1/user/usercenter that
 * returns an RxJava 1 Observable of ApiResponse, typed where the server sends data. Form-encoded
 * calls send their @Field arguments, and Retrofit leaves out a field whose value is null, as with
 * sendCode's imgCode on the first try. Five profile edits share updateUserInfo with one field
 * each, while sex has two endpoints without parameters. Every profile edit returns the new
 * completeness.
 */
package com.ralnorio.master.user.api;

import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.home.model.HomeNotice;
import com.ralnorio.master.user.model.InfoPercentage;
import com.ralnorio.master.user.model.UserMessage;
import com.ralnorio.master.user.model.IsRegisterResult;
import com.ralnorio.master.user.model.SendCode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

import java.util.List;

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

    /**
     * 手机号是否已注册：result "1" 已注册（输入密码），"2" 未注册（短信验证后注册）；type 1 登录注册，2 绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/isRegister")
    Observable<ApiResponse<IsRegisterResult>> isRegister(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * 发送短信验证码，type 场景："1" 注册/绑定，"9" 找回密码；服务端要求时返回图形验证码，带 imgCode 再发
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/sendCode")
    Observable<ApiResponse<SendCode>> sendCode(@Field("mobile") String mobile, @Field("type") String type,
                                               @Field("imgCode") String imgCode);

    /**
     * 换一张图形验证码
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/getImgCaptcha")
    Observable<ApiResponse<SendCode>> getImgCaptcha(@Field("captchaToken") String captchaToken);

    /**
     * 校验注册短信验证码
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/regValidateCaptcha")
    Observable<ApiResponse> regValidateCaptcha(@Field("code") String code, @Field("mobile") String mobile);

    /**
     * The step for isRegister's result "2", after the SMS code was checked; the mobile and
     * password go in the form body and a User comes back.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/register")
    Observable<ApiResponse<User>> register(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Password login for a number isRegister reported as "1"; it returns the same User data as
     * register.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/login")
    Observable<ApiResponse<User>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 第三方登录，type 1 微信，2 微博，3 QQ
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/thrirdPartyLogin")
    Observable<ApiResponse<User>> thrirdPartyLogin(@Field("accessToken") String accessToken, @Field("openId") String openId,
                                                   @Field("nickname") String nickname, @Field("icon") String icon,
                                                   @Field("gender") String gender, @Field("type") String type);

    /**
     * 绑定第三方账号（type 1~3），或 type "4" 绑定手机号并设置密码
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/thirdBind")
    Observable<ApiResponse> thirdBind(@Field("accessToken") String accessToken, @Field("openId") String openId,
                                      @Field("nickname") String nickname, @Field("icon") String icon,
                                      @Field("gender") String gender, @Field("type") String type,
                                      @Field("mobile") String mobile, @Field("password") String password);

    /**
     * 短信验证码找回密码
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/forgetPassword")
    Observable<ApiResponse> findPasssword(@Field("mobile") String mobile, @Field("password") String password,
                                          @Field("code") String code);

    /**
     * Takes the old and the new password as form fields; only the ApiResponse status comes back,
     * with no data.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/modifyPassword")
    Observable<ApiResponse> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 我的消息
     */
    @POST("v1/user/usercenter/getUserMessage")
    Observable<ApiResponse<List<UserMessage>>> getUserMessage();

    /**
     * 消息标为已读
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserMessage")
    Observable<ApiResponse> updateUserMessage(@Field("msgId") String msgId);

    /**
     * 全部消息标为已读
     */
    @POST("v1/user/usercenter/updateAllUserMessage")
    Observable<ApiResponse> updateAllUserMessage();

    /**
     * 修改资料：每项修改都返回资料完整度
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserInfo")
    Observable<ApiResponse<InfoPercentage>> updateName(@Field("nickname") String nickname);

    @POST("v1/user/usercenter/updateSexMale")
    Observable<ApiResponse<InfoPercentage>> updateSexMale();

    /**
     * The female counterpart of updateSexMale, with the same empty body and the same completeness
     * result.
     */
    @POST("v1/user/usercenter/updateSexFemale")
    Observable<ApiResponse<InfoPercentage>> updateSexFemale();

    /** birthday: yyyy-MM-dd */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserInfo")
    Observable<ApiResponse<InfoPercentage>> updateBirthday(@Field("birthday") String birthday);

    /**
     * Sends only the avatar's address as a string field, through the same endpoint as the other
     * single-field edits.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserInfo")
    Observable<ApiResponse<InfoPercentage>> updateAvatar(@Field("avatarUrl") String avatarUrl);

    /**
     * Profession is one of the two fields the Vocations lists offer choices for; industry below is
     * the other.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserInfo")
    Observable<ApiResponse<InfoPercentage>> updateProfession(@Field("profession") String profession);

    /**
     * Same endpoint and result as the other edits; only the field name differs.
     */
    @FormUrlEncoded
    @POST("v1/user/usercenter/updateUserInfo")
    Observable<ApiResponse<InfoPercentage>> updateIndustry(@Field("industry") String industry);
}

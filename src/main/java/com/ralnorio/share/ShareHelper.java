/*
 * Wraps the Umeng social SDK to share links to WeChat, WeChat Moments, QQ and Weibo, and to log in
 * through QQ, WeChat or Weibo. init stores a MessageCallback, and every user-facing message goes
 * through showToast, which drops messages while no callback is set. The per-platform methods check
 * that the app is installed, except for Weibo, and then delegate to shareTo or loginTo.
 * onActivityResult passes the host Activity's results on to UMShareAPI.
 */
package com.ralnorio.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * 第三方快速登录、快速分享
 */
public class ShareHelper {

    private static Application application;
    /**
     * Stays null until init runs, and until then showToast silently discards all messages.
     */
    private static ShareHelper.MessageCallback callback;

    /**
     * 初始化组件
     */
    public static void init(Application ctx, ShareHelper.MessageCallback cb){
        application = ctx;
        callback = cb;
    }

    /**
     * 使用微信分享
     */
    public static void shareWeixin(Activity content, ShareParams share){
        boolean isInstall = UMShareAPI.get(content).isInstall(content, SHARE_MEDIA.WEIXIN);
        if (!isInstall){//没安装
            showToast("请先安装微信");
        }else {
            shareTo(content, SHARE_MEDIA.WEIXIN, share);
        }
    }

    /**
     * 使用微信朋友圈分享
     */
    public static void shareWeixinCircle(Activity content, ShareParams share){
        boolean isInstall = UMShareAPI.get(content).isInstall(content, SHARE_MEDIA.WEIXIN_CIRCLE);
        if (!isInstall){//没安装
            showToast("请先安装微信");
        }else {
            shareTo(content, SHARE_MEDIA.WEIXIN_CIRCLE, share);
        }
    }

    /**
     * 使用QQ分享
     */
    public static void shareQq(Activity content, ShareParams share){
        boolean isInstall = UMShareAPI.get(content).isInstall(content, SHARE_MEDIA.QQ);
        if (!isInstall){//没安装
            showToast("请先安装QQ");
        }else {
            shareTo(content, SHARE_MEDIA.QQ, share);
        }
    }

    /**
     * 使用新浪分享
     */
    public static void shareSina(Activity content, ShareParams share){
        // Weibo sharing skips the install check that the other share methods make.
        shareTo(content, SHARE_MEDIA.SINA, share);
    }

    /**
     * 分享到指定平台
     */
    public static void shareTo(Activity content, SHARE_MEDIA media, ShareParams share){
        ShareAction action = new ShareAction(content).setPlatform(media);
        UMImage image = null;
        // A non-empty imageUrl takes priority; when imageUrl is null or empty, the local resource
        // imageResId is used instead.
        if (share.imageUrl != null && share.imageUrl.length() != 0){
            image = new UMImage(content, share.imageUrl);
            // Only remote images get PNG compression; the resource image keeps the SDK default.
            image.compressFormat = Bitmap.CompressFormat.PNG;
        }else {
            //使用本地图片资源
            image = new UMImage(content, share.imageResId);
        }
        // Weibo receives plain text built from the title, a space and the url, plus the image; for
        // example, title "A" and url "B" give "A B". The other platforms receive a web card with
        // the title, the description and the image as its thumbnail.
        if (SHARE_MEDIA.SINA == media){//分享到微博
            action.withText(share.title+" "+share.url).withMedia(image);
        }else {
            UMWeb web = new UMWeb(share.url);
            web.setTitle(share.title);
            web.setDescription(share.description);
            web.setThumb(image);
            action.withMedia(web);
        }
        // Only success and cancel produce a message; start and error are ignored, so a failed
        // share shows nothing.
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("分享取消");
            }
        }).share();

    }

    /**
     * 提示消息
     */
    private static void showToast(String message){
        if (callback != null){
            callback.onMessage(message);
        }
    }

    /**
     * 使用QQ登录
     */
    public static void loginQq(Activity content, LoginCallback callback){
        boolean isInstall = UMShareAPI.get(content).isInstall(content, SHARE_MEDIA.QQ);
        if (!isInstall){//没安装
            showToast("请先安装QQ");
        }else {
            showToast("正在启动QQ...");
            loginTo(content, SHARE_MEDIA.QQ, callback);
        }
    }

    /**
     * 使用微信登录
     */
    public static void loginWeixin(Activity content, LoginCallback callback){
        // The install check uses WEIXIN_CIRCLE, while the login itself goes to WEIXIN.
        boolean isInstall = UMShareAPI.get(content).isInstall(content, SHARE_MEDIA.WEIXIN_CIRCLE);
        if (!isInstall){//没安装
            showToast("请先安装微信");
        }else {
            showToast("正在启动微信...");
            loginTo(content, SHARE_MEDIA.WEIXIN, callback);
        }
    }

    /**
     * 使用微博登录
     */
    public static void loginSina(Activity content, LoginCallback callback){
        // Weibo login skips the install check and always reports that it is starting.
        showToast("正在启动微博...");
        loginTo(content, SHARE_MEDIA.SINA, callback);
    }

    /**
     * 登录到指定平台
     */
    public static void loginTo(Activity content, SHARE_MEDIA media, LoginCallback callback){
        // A fresh config asks the SDK to authorize before it fetches user info, and it is set on
        // UMShareAPI before the request is made.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(content).setShareConfig(config);
        UMShareAPI.get(content).getPlatformInfo(content, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                ShareLogin user = new ShareLogin();
                user.setNickname(map.get("name"));
                // Weibo supplies the avatar as avatar_large and other platforms as iconurl; WeChat
                // identifies the user by openid, other platforms by uid.
                String icon = share_media == SHARE_MEDIA.SINA ? map.get("avatar_large") : map.get("iconurl");
                user.setIcon(icon);
                String uid = share_media == SHARE_MEDIA.WEIXIN ? map.get("openid") : map.get("uid");
                user.setUserID(uid);
                user.setToken(map.get("accessToken"));
                // The gender becomes "1" only for the exact value "男"; anything else, including a
                // missing value, gives "0".
                String sex = "男".equals(map.get("gender")) ? "1" : "0";
                user.setGender(sex);

                // This callback is the login parameter, not the static message callback, and every
                // outcome calls it, so it must not be null.
                callback.onLogin(user);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("登录失败");
                // Errors and cancellations both end in onCancel, so the caller cannot tell them
                // apart.
                callback.onCancel();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("取消登录");
                callback.onCancel();
            }
        });

    }

    /**
     * 登录回调
     */
    public interface LoginCallback{
        void onLogin(ShareLogin loginer);
        void onCancel();
    }

    /**
     *消息回调
     */
    public interface MessageCallback{
        void onMessage(String message);
    }

    // 将Activity结果转交给友盟处理
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // The context only selects the UMShareAPI instance; requestCode, resultCode and data are
        // passed through unchanged.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }


}

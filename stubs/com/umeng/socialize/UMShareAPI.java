/*
 * Stand-in for the Umeng share and sign-in SDK, which no registry serves. The social platforms
 * are not rebuilt: a platform counts as installed when its app is on the device (the callers ask
 * before a QQ or WeChat sign-in; Weibo signs in without its app, as on the web); a sign-in completes
 * at once with the platform's account on this device (its id made from the platform's app and the
 * device's ANDROID_ID, its name from the device's model, a new access token each time); a share
 * completes at once (see ShareAction).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private UMShareConfig config;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo(media.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** The map has the keys the platforms give: uid (openid for WeChat), name, gender, iconurl (avatar_large for Weibo), accessToken. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = UUID.nameUUIDFromBytes((media.packageName + "/" + device).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("name", Build.MODEL + " " + uid.substring(0, 4));
        data.put("gender", Character.digit(uid.charAt(0), 16) % 2 == 0 ? "男" : "女");
        data.put("iconurl", "https://" + media.packageName + "/avatar/" + uid);
        data.put("avatar_large", data.get("iconurl"));
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        listener.onComplete(media, 0, data);
    }

    /**
     * This stub drops the result. The Umeng SDK hands it on to the platform whose sign-in or share
     * started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Declares app-wide settings as getter/setter pairs for the Treasure @Preferences mechanism.
 * AppPreferencesImpl keeps each one under a lowercase key named after the property.
 */
package com.ralnorio.base.prefs;

import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;
import com.ralnorio.base.config.ProductInfo;

@Preferences
public interface AppPreferences {
    /**
     * 生成的未登陆标识
     */
    void setUuid(String uuid);
    String getUuid();
    /**
     * 设置push token
     */
    void setPushToken(String pushToken);
    String getPushToken();

    void setLastBroadcastIndex(int i);
    int getLastBroadcastIndex();

    void setStaticText(ProductInfo info);
    ProductInfo getStaticText();

    //设置是否自动适配分辨率
    void setAutoDensity(boolean flag);
    /**
     * AppPreferencesImpl reads the same false when nothing is stored.
     */
    @Default("false")
    boolean isAutoDensity();


    void setLoginInputPhone(String phone);

    /**
     * 登录时输入的电话号码
     */
    String getLoginInputPhone();

    /**
     * 显示引导页面标志
     */
    void setShowGuide(boolean isShow);
    /**
     * AppPreferencesImpl also defaults to true, so this reads true until setShowGuide(false) is
     * stored.
     */
    @Default("true")
    boolean isShowGuide();
    /**
     * 是否需要重新登录
     */
    void setRelogin(boolean relogin);
    boolean isRelogin();
}

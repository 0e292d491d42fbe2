package com.ralnorio.base.prefs;

import com.a.a.e;
import com.a.a.h;
import com.ralnorio.base.config.ProductInfo;

@h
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
    @e(a = "false")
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
    @e(a = "true")
    boolean isShowGuide();
    /**
     * 是否需要重新登录
     */
    void setRelogin(boolean relogin);
    boolean isRelogin();
}

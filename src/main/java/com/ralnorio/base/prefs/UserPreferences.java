package com.ralnorio.base.prefs;

import android.content.SharedPreferences;

import com.a.a.b_2;
import com.a.a.f;
import com.a.a.h;
import com.a.a.j;
import com.a.a.k;
import com.ralnorio.base.user.User;

import java.util.List;

@h
public interface UserPreferences {

    /**
     * Gives direct access to the backing file, outside the typed methods.
     */
    @j
    SharedPreferences getPrefs();

    void setSearchHistory(List<String> date);
    List<String> getSearchHistory();
    void setToken(String token);
    String getToken();

    void setLastSavePushToken(String lastSavePushToken);
    String getLastSavePushToken();
    void setLogin(boolean login);
    boolean isLogin();
    /**
     * 忽略信用推荐
     */
    void setSkipRecommend(boolean skip);
    boolean isSkipRecommend();
    /**
     * Removes only the search history key.
     */
    @k
    void clearSearchHistory();
    void setFingerprint(boolean fingerprint);
    boolean isFingerprint();
    void setHideInvest(boolean hideInvest);
    boolean isHideInvest();
    void setJpushInit(boolean jpushInit);
    boolean isJpushInit();

    void setGesture(int[] geture);
    int[] getGesture();

    /**
     * 手势锁和设置手势锁是否是开启状态
     */
    @f(a = 1, b = 60 * 1000)// 锁过期时间
    boolean isGestureLockOpened();
    void setGestureLockOpened(boolean isOpened);

    @b_2
    void clear3();

    User getUserInfo();

    void setUserInfo(User usersInfo);

}

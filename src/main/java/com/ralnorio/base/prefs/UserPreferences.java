/*
 * Declares per-user stored state for Treasure: token, login flag, search history, gesture data and
 * user info. @Remove, @Clear and @Expired mark single-key removal, full wipe and time-limited
 * values, and @Prototype exposes the underlying SharedPreferences.
 */
package com.ralnorio.base.prefs;

import android.content.SharedPreferences;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Expired;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Prototype;
import com.baoyz.treasure.Remove;
import com.ralnorio.base.account.User;

import java.util.List;

@Preferences
public interface UserPreferences {

    @Prototype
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
     * Removes only the search history; clear wipes every key.
     */
    @Remove
    void clearSearchHistory();
    void setFingerprint(boolean fingerprint);
    boolean isFingerprint();
    void setHideInvest(boolean hideInvest);
    boolean isHideInvest();
    void setJpushInit(boolean jpushInit);
    boolean isJpushInit();

    /**
     * UserPreferencesImpl stores the int array as a converter string under one key.
     */
    void setGesture(int[] geture);
    int[] getGesture();

    /**
     * 手势锁和设置手势锁是否是开启状态
     */
    @Expired(value = 1, unit = 60 * 1000)// 锁过期时间
    boolean isGestureLockOpened();
    /**
     * In UserPreferencesImpl every call also restarts the one-minute window after which
     * isGestureLockOpened reads false.
     */
    void setGestureLockOpened(boolean isOpened);

    @Clear
    void clear();

    User getUserInfo();

    void setUserInfo(User usersInfo);

}

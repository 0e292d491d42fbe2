/*
 * Keeps the signed-in account in one process-wide instance backed by preferences obtained through
 * Treasure, and ties that account to a push alias. login starts from cleared preferences and sets
 * both the login and skip-recommend flags. loginWithoutAuth writes the token and user over
 * existing values, sets both flags false and resets the last saved push token. logout unbinds the
 * alias, clears stored account, credit and cache data, and logs out of Unicorn. The profile in
 * cachedUserInfo is held in memory only, not written to preferences.
 */
package com.ralnorio.base.account;

import android.support.annotation.NonNull;

import com.baoyz.treasure.Treasure;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.net.CachingTransformer;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.prefs.UserPreferences;
import com.ralnorio.push.core.OnePush;

public class AccountManager {
    private static AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    private final UserPreferences accountApi = Treasure.get(AppContext.getContext(), UserPreferences.class);

    @NonNull
    public UserPreferences getAccountApi() {
        return accountApi;
    }

    public User getUserInfo() {
        return accountApi.getUserInfo();
    }

    public void saveUser(User user) {
        accountApi.setUserInfo(user);
        // Every save rebinds the push alias to the user's code, so login, loginWithoutAuth and
        // updateUser all rebind it.
        OnePush.bindAlias(user.getUserCode());
    }

    public void login(User user) {
        // Clearing first means no stored value from an earlier account survives; loginWithoutAuth
        // skips this step.
        accountApi.clear();
        accountApi.setToken(user.getToken());
        saveUser(user);
        accountApi.setLogin(true);
        accountApi.setSkipRecommend(true);
    }

    public void loginWithoutAuth(User user) {
        accountApi.setToken(user.getToken());
        saveUser(user);
        accountApi.setLogin(false);
        accountApi.setSkipRecommend(false);
        accountApi.setLastSavePushToken(null);
    }

    public void updateUser(User user) {
        accountApi.setToken(user.getToken());
        saveUser(user);
    }

    public void setCategories(int[] gesture) {
        accountApi.setGesture(gesture);
    }


    public boolean isFlagEnabled() {
        return accountApi.isLogin();
    }

    /**
     * Checks only for a stored token, so an account saved through loginWithoutAuth counts as
     * logged in while isSessionValid stays false.
     */
    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public void logout() {
        // Reads the user code before the clear below erases the stored user.
        OnePush.unbindAlias(accountApi.getUserInfo().getUserCode());
        accountApi.clear();
        PrefsProvider.getCreditPrefs().clear();
        CachingTransformer.clearCache();
        Unicorn.logout();
    }

    /** The profile last loaded from the server, shown at once while a newer one loads. */
    private UserInfo cachedUserInfo;

    public UserInfo getCachedUserInfo() {
        return cachedUserInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        cachedUserInfo = userInfo;
    }

    public String getToken() {
        return accountApi.getToken();
    }

    public int[] getCategories() {
        return accountApi.getGesture();
    }

    public boolean isSessionValid() {
        return isLoggedIn() && accountApi.isSkipRecommend();
    }
}

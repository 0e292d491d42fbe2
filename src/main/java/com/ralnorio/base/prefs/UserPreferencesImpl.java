/*
 * Stores UserPreferences in the SharedPreferences file "userpreferences" or a suffixed variant,
 * one key per property, with every write applied asynchronously. Lists, int arrays and User pass
 * through the converter factory as strings; the rest use typed getters. A second file,
 * configPrefs, holds the start time and length of the gesture lock window, so isGestureLockOpened
 * can expire the stored flag. clear wipes only the main file.
 */
package com.ralnorio.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter.Factory;
import com.ralnorio.base.account.User;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class UserPreferencesImpl implements UserPreferences {

    private SharedPreferences prefs;
    private SharedPreferences configPrefs;
    private Factory converterFactory;

    public UserPreferencesImpl(Context context, Factory converterFactory) {
        this.prefs = context.getSharedPreferences("userpreferences", Context.MODE_PRIVATE);
        this.converterFactory = converterFactory;
        // Expiry data is kept in the "_config" file, so clear on prefs leaves it. The suffix
        // constructor sets its own configPrefs the same way.
        configPrefs = context.getSharedPreferences("userpreferences" + "_config", Context.MODE_PRIVATE);
    }

    public UserPreferencesImpl(Context context, Factory converterFactory, String prefsSuffix) {
        this.converterFactory = converterFactory;
        this.prefs = context.getSharedPreferences("userpreferences_" + prefsSuffix, Context.MODE_PRIVATE);
        configPrefs = context.getSharedPreferences("userpreferences_" + prefsSuffix + "_config", Context.MODE_PRIVATE);
    }

    @Override
    public List<String> getSearchHistory() {
        // Throws before reading if no factory was supplied; every converter-backed method makes
        // the same check.
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        // A missing key passes null to the converter. With GsonConverterFactory2 the result is
        // then null, not an empty list.
        String date2String = prefs.getString("searchhistory", null);
        // The anonymous ParameterizedType describes List<String>, so the converter gets the
        // element type and not only List. getOwnerType is null because List is a top-level type.
        return (List<String>) converterFactory.toType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{String.class};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        }).convert(date2String);
    }

    @Override
    public void setSearchHistory(List<String> date) {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        // Builds the same List<String> type as getSearchHistory, so what is written reads back
        // with matching types.
        String prefsObjectString = converterFactory.fromType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{String.class};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        }).convert(date);
        prefs.edit().putString("searchhistory", prefsObjectString).apply();
    }

    @Override
    public void clearSearchHistory() {
        prefs.edit().remove("searchhistory").apply();
    }

    @Override
    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    @Override
    public String getToken() {
        return prefs.getString("token", null);
    }

    @Override
    public void setLastSavePushToken(String lastSavePushToken) {
        prefs.edit().putString("lastsavepushtoken", lastSavePushToken).apply();
    }

    @Override
    public String getLastSavePushToken() {
        return prefs.getString("lastsavepushtoken", null);
    }


    @Override
    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    @Override
    public void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).apply();
    }

    @Override
    public boolean isSkipRecommend() {
        // The stored key is spelled "skiprecommand". Changing it would leave earlier saved values
        // unread.
        return prefs.getBoolean("skiprecommand", false);
    }

    @Override
    public void setSkipRecommend(boolean skipRecommend) {
        prefs.edit().putBoolean("skiprecommand", skipRecommend).apply();
    }

    @Override
    public boolean isFingerprint() {
        return prefs.getBoolean("fingerprint", false);
    }

    @Override
    public void setFingerprint(boolean fingerprint) {
        prefs.edit().putBoolean("fingerprint", fingerprint).apply();
    }

    @Override
    public boolean isHideInvest() {
        return prefs.getBoolean("hideinvest", false);
    }

    @Override
    public void setHideInvest(boolean hideInvest) {
        prefs.edit().putBoolean("hideinvest", hideInvest).apply();
    }

    @Override
    public boolean isJpushInit() {
        return prefs.getBoolean("jpushinit", false);
    }

    @Override
    public void setJpushInit(boolean jpushInit) {
        prefs.edit().putBoolean("jpushinit", jpushInit).apply();
    }

    @Override
    public void setGesture(int[] gesture) {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        // The array is kept as the converter's string form under "gesture", and getGesture parses
        // it back as int[].
        String prefsObjectString = converterFactory.fromType(int[].class).convert(gesture);
        prefs.edit().putString("gesture", prefsObjectString).apply();
    }

    @Override
    public int[] getGesture() {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        String prefsObjectString = prefs.getString("gesture", null);
        // With no stored gesture, null goes to the converter, and GsonConverterFactory2 then
        // returns null.
        return (int[]) converterFactory.toType(int[].class).convert(prefsObjectString);
    }

    @Override
    public boolean isGestureLockOpened() {
        // The window is open while now - update <= time. Before any set, both values read 0, so
        // any positive current time closes the window. Example: a set at 1,000,000 ms stores a
        // length of 60,000. At 1,050,000 the gap of 50,000 is within it and the stored flag is
        // returned. At 1,070,000 the gap of 70,000 exceeds it and false is returned.
        if (System.currentTimeMillis() - configPrefs.getLong("gesturelockopened_update", 0) > configPrefs.getLong("gesturelockopened_time", 0)) {
            return false;
        } else {
            return prefs.getBoolean("gesturelockopened", false);
        }
    }

    @Override
    public void setGestureLockOpened(boolean isOpened) {
        // Each put uses its own edit. The timestamp and the fixed 60,000 ms length are rewritten
        // on every call, whatever isOpened is, so even setting false restarts the window.
        configPrefs.edit().putLong("gesturelockopened_update", System.currentTimeMillis()).apply();
        configPrefs.edit().putLong("gesturelockopened_time", 60 * 1000).apply();
        prefs.edit().putBoolean("gesturelockopened", isOpened).apply();
    }

    @Override
    public void clear() {
        // After clear, reads inside a still-open gesture window return the false default, because
        // the flag is gone from prefs.
        prefs.edit().clear().apply();
    }

    @Override
    public void setUserInfo(User usersInfo) {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        String prefsObjectString = converterFactory.fromType(User.class).convert(usersInfo);
        prefs.edit().putString("userinfo", prefsObjectString).apply();
    }

    @Override
    public User getUserInfo() {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        String prefsObjectString = prefs.getString("userinfo", null);
        return (User) converterFactory.toType(User.class).convert(prefsObjectString);
    }

    @Override
    public SharedPreferences getPrefs() {
        // Returns the live main file, not configPrefs. Writes through it share keys with the typed
        // methods above.
        return prefs;
    }
}

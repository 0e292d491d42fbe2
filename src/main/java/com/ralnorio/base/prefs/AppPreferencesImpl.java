/*
 * Stores AppPreferences in an Android SharedPreferences file, one key per property, and each read
 * supplies its own default. Simple values use the typed getters and putters, while ProductInfo
 * passes through the converter factory as a string. Every write uses apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.ralnorio.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter.Factory;
import com.ralnorio.base.config.ProductInfo;

public class AppPreferencesImpl implements AppPreferences {

    private SharedPreferences backupPrefs;
    private SharedPreferences prefs;
    private Factory converterFactory;

    public AppPreferencesImpl(Context context, Factory converterFactory) {
        // Default file "apppreferences". The suffix constructor opens a separate file, so the two
        // instances don't share values.
        this.prefs = context.getSharedPreferences("apppreferences", Context.MODE_PRIVATE);
        this.converterFactory = converterFactory;
    }

    /**
     * A null suffix still works: string concatenation gives the file "apppreferences_null".
     */
    public AppPreferencesImpl(Context context, Factory converterFactory, String prefsSuffix) {
        this.converterFactory = converterFactory;
        this.prefs = context.getSharedPreferences("apppreferences_" + prefsSuffix, Context.MODE_PRIVATE);
    }

    @Override
    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    @Override
    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    @Override
    public void setPushToken(String pushToken) {
        prefs.edit().putString("pushtoken", pushToken).apply();
    }

    @Override
    public String getPushToken() {
        return prefs.getString("pushtoken", null);
    }

    @Override
    public int getLastBroadcastIndex() {
        // Returns 0 until an index has been stored.
        return prefs.getInt("lastbroadcastindex", 0);
    }

    @Override
    public void setLastBroadcastIndex(int i) {
        prefs.edit().putInt("lastbroadcastindex", i).apply();
    }

    @Override
    public void setStaticText(ProductInfo info) {

        // Fails before serializing if no factory was given. The factory turns info into a string
        // so it fits a string key.
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        String prefsObjectString = converterFactory.fromType(ProductInfo.class).convert(info);
        prefs.edit().putString("statictext", prefsObjectString).apply();
    }

    @Override
    public boolean isAutoDensity() {
        return prefs.getBoolean("autodensity", false);
    }

    @Override
    public void setAutoDensity(boolean flag) {
        prefs.edit().putBoolean("autodensity", flag).apply();
    }

    @Override
    public String getLoginInputPhone() {
        return prefs.getString("logininputphone", null);
    }

    @Override
    public void setLoginInputPhone(String phone) {
        prefs.edit().putString("logininputphone", phone).apply();
    }

    @Override
    public boolean isShowGuide() {
        return prefs.getBoolean("showguide", true);
    }

    @Override
    public void setShowGuide(boolean isShow) {
        prefs.edit().putBoolean("showguide", isShow).apply();
    }

    @Override
    public boolean isRelogin() {
        return prefs.getBoolean("relogin",false);
    }

    @Override
    public void setRelogin(boolean relogin) {
        prefs.edit().putBoolean("relogin",relogin).apply();
    }

    @Override
    public ProductInfo getStaticText() {
        if (converterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        // With no stored value, null goes to the converter. With GsonConverterFactory2 that yields
        // null, because Gson returns null for null input.
        String prefsObjectString = prefs.getString("statictext", null);
        return (ProductInfo) converterFactory.toType(ProductInfo.class).convert(prefsObjectString);
    }
}

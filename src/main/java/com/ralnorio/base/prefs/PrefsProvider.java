/*
 * Static access to the three preference stores, each fetched from Treasure.get with the AppContext
 * context on every call.
 */
package com.ralnorio.base.prefs;

import com.baoyz.treasure.Treasure;
import com.ralnorio.base.AppContext;

public class PrefsProvider {
    public static CreditPreferences getCreditPrefs() { return Treasure.get(AppContext.getContext(), CreditPreferences.class); }
    public static UserPreferences getUserPrefs() { return Treasure.get(AppContext.getContext(), UserPreferences.class); }
    public static AppPreferences getAppPrefs() { return Treasure.get(AppContext.getContext(), AppPreferences.class);}
}

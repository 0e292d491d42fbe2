package com.ralnorio.base.prefs;

import com.a.a.m;
import com.ralnorio.base.AppContext;

public class PrefsProvider {
    /**
     * Each call builds its instance from the application context.
     */
    public static CreditPreferences getCreditPrefs() { return m.a(AppContext.getContext(), CreditPreferences.class); }
    public static UserPreferences getUserPrefs() { return m.a(AppContext.getContext(), UserPreferences.class); }
    public static AppPreferences getAppPrefs() { return m.a(AppContext.getContext(), AppPreferences.class);}
}

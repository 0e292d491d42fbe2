package com.ralnorio.push.core.token;

import android.content.Context;

/**
 * The token the push channel registered this device with, kept in the push settings.
 */
public class PushTokenStore {
    private static final String PREFS = "push_settings";
    private static final String KEY_TOKEN = "push_token";

    public static void saveToken(Context context, String token) {
        // apply writes to disk later, but the in-memory value updates at once, so an immediate
        // getToken sees it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        // Returns null until a token has been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }
}

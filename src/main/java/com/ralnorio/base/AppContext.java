package com.ralnorio.base;

import android.content.Context;

/**
 * The application context and debug flag, set once by the application at start for the classes
 * that have no context of their own.
 */
public class AppContext {
    public static boolean isDebug;
    private static Context context;

    /**
     * Call once at start. Until then getContext returns null, and the classes that read settings
     * through it fail.
     */
    public static void init(Context appContext, boolean debug) {
        context = appContext;
        isDebug = debug;
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Writes debug log lines under one tag only while a static switch is on; setEnabled flips it, and
 * messages logged while it is off are dropped.
 */
package com.ralnorio.push.core.log;

import android.util.Log;

/**
 * The push module's log, off until OnePush.setDebugMode(true).
 */
public class PushLogger {
    private static final String TAG = "OnePush";
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}

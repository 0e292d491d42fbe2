/*
 * Reads and writes the system screen brightness and its mode through the app context's content
 * resolver.
 */
package com.ralnorio.base.util;

import android.content.ContentResolver;
import android.provider.Settings;

import com.ralnorio.base.AppContext;

/** The screen's brightness (0 to 255) and its automatic mode, in the system settings. */
public class BrightnessUtils {

    public static int getBrightness() {
        // When the system has no stored value, 255 is returned.
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(int brightness) {
        try {
            // Writing system settings needs the permission to change them. Without it a
            // SecurityException is logged and the brightness stays as it was.
            Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean isAutoBrightness() {
        // When the setting is missing, manual mode is assumed, so the result is false.
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /** Whether the mode could be written (the app may lack the permission to). */
    public static boolean setAutoBrightness(boolean enabled) {
        try {
            return Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, enabled
                    ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            return false;
        }
    }

    private static ContentResolver resolver() {
        // This relies on AppContext.init having run; before that there is no context.
        return AppContext.getContext().getContentResolver();
    }
}

package com.ralnorio.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colours between two others, and the colour of the status bar's icons.
 */
public class ColorUtils {

    /** The colour a fraction (0 to 1) of the way from start to end, each channel in turn. */
    public static int evaluateColor(float fraction, int start, int end) {
        int color = 0;
        // Four 8-bit channels, alpha included. Halfway from 0xFF000000 to 0xFFFFFFFF gives
        // 0xFF7F7F7F.
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (start >>> shift) & 0xff;
            int to = (end >>> shift) & 0xff;
            // The mask keeps each channel within its own byte, so a fraction outside 0 to 1 cannot
            // spill into the next.
            color |= ((int) (from + (to - from) * fraction) & 0xff) << shift;
        }
        return color;
    }

    /** Dark status bar icons over a light bar (from Android 6), light ones otherwise. */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        // Below Android 6 the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

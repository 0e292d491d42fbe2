/* Stand-in for the members of blankj utilcode 1.x that this project calls (the served 1.30.7 lacks some of them). */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class BarUtils {

    public static int getStatusBarHeight() {
        android.content.res.Resources res = Utils.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** A black status bar of the given alpha over the content. */
    public static void setStatusBarAlpha(Activity activity, int alpha, boolean isDecor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /** The colour darkened by alpha / 255 towards black; alpha 0 keeps it as it is. */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += getStatusBarHeight();
        view.setLayoutParams(lp);
    }
}

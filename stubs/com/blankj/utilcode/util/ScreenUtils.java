/* Stand-in for the members of blankj utilcode 1.x that this project calls (the served 1.30.7 lacks some of them). */
package com.blankj.utilcode.util;

public final class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}

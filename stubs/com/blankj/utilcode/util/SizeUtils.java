/* Stand-in for the members of blankj utilcode 1.x that this project calls (the served 1.30.7 lacks some of them). */
package com.blankj.utilcode.util;

public final class SizeUtils {

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}

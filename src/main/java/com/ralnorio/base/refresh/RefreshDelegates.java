/*
 * Factory that hands out the SmartRefreshLayout-based delegate as the RefreshDelegate
 * implementation.
 */
package com.ralnorio.base.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 刷新代理封装
 */

public class RefreshDelegates {

    public static RefreshDelegate create(@NonNull Context context) {
        return new SmartRefreshDelegate(context);
    }
}

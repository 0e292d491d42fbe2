package com.ralnorio.base.util;

import android.content.Context;

import java.io.File;

public class CacheFileUtils {

    /** A folder of that name in the app's cache, made if missing. */
    public static File getCacheFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            // Makes parent folders too, so a name like "a/b" works.
            dir.mkdirs();
        }
        return dir;
    }
}

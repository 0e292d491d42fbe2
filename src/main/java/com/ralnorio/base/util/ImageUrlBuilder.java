package com.ralnorio.base.util;

import android.text.TextUtils;

/**
 * The address of an image stored in the app's image storage (OSS), scaled by the storage to the
 * width it is shown at, so a list does not load full-size pictures.
 */
public class ImageUrlBuilder {
    private static final ImageUrlBuilder instance = new ImageUrlBuilder();

    public static ImageUrlBuilder getInstance() {
        return instance;
    }

    public String build(String url, int widthPx) {
        // A url with any query is returned unscaled. "a.jpg" with 200 gives
        // "a.jpg?x-oss-process=image/resize,w_200".
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + widthPx;
    }
}

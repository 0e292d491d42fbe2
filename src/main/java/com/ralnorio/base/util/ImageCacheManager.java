package com.ralnorio.base.util;

import android.text.TextUtils;

/**
 * Image addresses sized for where they show: an image on the OSS image service is asked for at
 * most the given size, so no more is downloaded than displayed.
 */
public class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    /** The url with the image service's resize parameter for a longest side of maxSide px. */
    public String buildResizeUrl(String url, int maxSide) {
        // A url that already carries a process parameter is kept as it is.
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        // "a.jpg?v=1" with 300 gives "a.jpg?v=1&x-oss-process=image/resize,m_lfit,w_300,h_300".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_lfit,w_" + maxSide + ",h_" + maxSide;
    }
}

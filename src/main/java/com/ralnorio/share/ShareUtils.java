/*
 * Each public method copies the four ShareData fields into a new ShareParams and hands it to the
 * ShareHelper call for one platform.
 */
package com.ralnorio.share;

import android.app.Activity;

/** Shares a ShareData to one platform through ShareHelper. */
public class ShareUtils {

    public static void shareToWx(Activity activity, ShareData data) {
        ShareHelper.shareWeixin(activity, params(data));
    }

    public static void shareToTimeline(Activity activity, ShareData data) {
        ShareHelper.shareWeixinCircle(activity, params(data));
    }

    public static void shareToQQ(Activity activity, ShareData data) {
        ShareHelper.shareQq(activity, params(data));
    }

    public static void shareToWeibo(Activity activity, ShareData data) {
        ShareHelper.shareSina(activity, params(data));
    }

    /**
     * A new ShareParams is built on every call, so a later change to the ShareData's fields does
     * not reach a share already handed over; a null data throws here.
     */
    private static ShareParams params(ShareData data) {
        ShareParams params = new ShareParams();
        params.title = data.title;
        params.description = data.description;
        params.url = data.url;
        params.imageUrl = data.imageUrl;
        return params;
    }
}

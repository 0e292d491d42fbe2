/*
 * Plain mutable holder for the link, text and image fields that ShareHelper.shareTo reads.
 */
package com.ralnorio.share;

import android.graphics.Bitmap;

public class ShareParams {

    public String title;//标题

    public String description;//描述

    public String url;//分享链接

    public int imageResId;//图片

    public Bitmap bitmap;

    public String imageUrl;//图片链接
}

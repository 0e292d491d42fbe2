/*
 * Glide transformation that centre-crops a bitmap to the target size and then rounds its corners,
 * with the radius given in dp and turned into pixels at transform time. Equality, hash and disk
 * cache key depend only on the radius in dp.
 */
package com.ralnorio.base.util.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to its view and rounds its corners by the given radius in dp.
 */
public class RoundCornerTransformation extends BitmapTransformation {
    private static final String ID = "com.ralnorio.base.util.glide.RoundCornerTransformation";
    private final int radiusDp;

    public RoundCornerTransformation(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners fall on the edges of the image as shown, not
        // of the source.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, ConvertUtils.dp2px(radiusDp));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransformation && ((RoundCornerTransformation) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, matching equals; e.g. radius 8 hashes to the ID's hash
        // plus 8.
        return ID.hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}

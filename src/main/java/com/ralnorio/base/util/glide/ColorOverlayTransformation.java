/*
 * Glide transformation that centre-crops a bitmap to the target size, then fills it with one
 * colour drawn on top; with a translucent colour the image shows through, tinted. Glide tells
 * instances apart by equals, hashCode and the disk cache key, and all three are built from the
 * colour alone.
 */
package com.ralnorio.base.util.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to its view and paints a colour over it, such as a half-transparent black that
 * keeps white text readable on the image.
 */
public class ColorOverlayTransformation extends BitmapTransformation {
    private static final String ID = "com.ralnorio.base.util.glide.ColorOverlayTransformation";
    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A Canvas can draw only into a mutable bitmap, so an immutable crop is first copied to a
        // mutable ARGB_8888 one.
        Bitmap result = cropped.isMutable() ? cropped : cropped.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransformation && ((ColorOverlayTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed by the colour as a decimal int, so a different colour
        // gives a different cache key.
        messageDigest.update((ID + color).getBytes(Charset.forName("UTF-8")));
    }
}

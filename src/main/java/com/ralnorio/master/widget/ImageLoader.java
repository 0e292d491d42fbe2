/*
 * Wraps a Glide RequestManager taken from a fragment, activity, context or view, so loads follow
 * that owner. load creates the request. The option methods build up one RequestOptions that is
 * applied only in into, while transition changes the request itself. Calls must start with load:
 * transition and into use the request, which stays null until then.
 */
package com.ralnorio.master.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Loads an image into a view with Glide, its options given one by one:
 * ImageLoader.with(fragment).load(url).placeholder(res).circle().into(view).
 */
public class ImageLoader {
    private final RequestManager glide;
    private RequestBuilder<Drawable> request;
    /**
     * Starts empty; each option method stores the options returned to it, so the chain works
     * whether Glide changes them in place or returns a copy.
     */
    private RequestOptions options = new RequestOptions();

    private ImageLoader(RequestManager glide) {
        this.glide = glide;
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public ImageLoader load(String url) {
        request = glide.load(url);
        return this;
    }

    public ImageLoader placeholder(int resId) {
        // The same drawable stands in while the image loads and after a failure.
        options = options.placeholder(resId).error(resId);
        return this;
    }

    /** Loads the image at this size in pixels, width and height. */
    public ImageLoader size(int px) {
        options = options.override(px);
        return this;
    }

    public ImageLoader circle() {
        options = options.circleCrop();
        return this;
    }

    public ImageLoader transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    /** The transformations one after another. */
    @SafeVarargs
    public final ImageLoader transforms(Transformation<Bitmap>... transformations) {
        // A single transformation is used as it is; several are wrapped in MultiTransformation and
        // applied in array order, so (crop, round) crops first.
        options = options.transform(transformations.length == 1 ? transformations[0] : new MultiTransformation<>(transformations));
        return this;
    }

    public ImageLoader transition(TransitionOptions<?, ? super Drawable> transition) {
        request = request.transition(transition);
        return this;
    }

    public void into(ImageView view) {
        // The options are applied last, so option calls may come before or after transition.
        request.apply(options).into(view);
    }
}

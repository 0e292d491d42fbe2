/*
 * Maps an int code to a new Android TimeInterpolator, a fresh object on each call, using the five
 * named constants.
 */
package com.ralnorio.base.widget.ExpandableLayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * The interpolators of the expandable layouts, by number.
 */
public class FadeOutUpdateListenerFactory {
    public static final int ACCELERATE_DECELERATE = 0;
    public static final int ACCELERATE = 1;
    public static final int DECELERATE = 5;
    public static final int LINEAR = 8;
    public static final int OVERSHOOT = 10;

    public static TimeInterpolator createInterpolator(int type) {
        switch (type) {
            case ACCELERATE:
                return new AccelerateInterpolator();
            case DECELERATE:
                return new DecelerateInterpolator();
            case LINEAR:
                return new LinearInterpolator();
            case OVERSHOOT:
                return new OvershootInterpolator();
            // Any code not matched above, including 0 and unused values such as 2, gets the
            // accelerate-decelerate interpolator rather than an error.
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }
}

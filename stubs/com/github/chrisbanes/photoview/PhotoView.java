/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an image
 * view that zooms with two fingers or a double tap (1x to 3x), and reports a single tap on the
 * photo and a one-finger fling while it is not zoomed.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private OnPhotoTapListener photoTapListener;
    private OnSingleFlingListener singleFlingListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Fractions of the view's size, where the library measures against the
                    // displayed photo's bounds.
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles 1x and 2x; the library steps through its medium and maximum scales.
                setScale(getScale() > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return getScale() == 1f && singleFlingListener != null
                        && singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(getScale() * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        singleFlingListener = listener;
    }

    public float getScale() {
        return getScaleX();
    }

    /**
     * Scales the whole view, not the image within it, so a zoomed photo cannot be panned as in the
     * library.
     */
    private void setScale(float scale) {
        float bounded = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(bounded);
        setScaleY(bounded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

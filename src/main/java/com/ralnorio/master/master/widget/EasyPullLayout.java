package com.ralnorio.master.master.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame whose content (its first child) can be pulled to the left once it cannot scroll further
 * right. The second child is the edge view: it waits beyond the right edge and comes in with the
 * content. Listeners hear each move as the fraction of the edge view's width that is shown, and a
 * release once the edge view is fully shown; a shorter pull springs back.
 */
public class EasyPullLayout extends FrameLayout {
    /** The type of a pull at the right edge. */
    public static final int TYPE_EDGE_RIGHT = 2;

    private final List<OnPullListener> listeners = new ArrayList<>();
    /**
     * Moves shorter than this never start a pull, so taps and small jitters reach the content.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean pulling;
    private float offset;
    private ValueAnimator resetAnimator;

    public interface OnPullListener {
        /** fraction: 0 (at rest) to 1 (edge view fully shown); fromTouch: false while springing back. */
        void onPull(int type, float fraction, boolean fromTouch);

        /** The finger left with the edge view fully shown. */
        void onRelease(int type);
    }

    public EasyPullLayout(Context context) {
        this(context, null);
    }

    public EasyPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnPullListener(OnPullListener listener) {
        listeners.add(listener);
    }

    /** Springs back to rest. */
    public void reset() {
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        // Starts from the current offset, so a reset during a spring continues from where it is.
        resetAnimator = ValueAnimator.ofFloat(offset, 0).setDuration(200);
        resetAnimator.addUpdateListener(animator -> moveTo((float) animator.getAnimatedValue(), false));
        resetAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The edge view's width is known only after layout, so its starting place is set here.
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // DOWN only records the start; a pull is decided on MOVE, and once it returns true the
        // gesture is taken from the child.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = startsPull(event);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming DOWN keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Starts the pull here when no child took the down and interception never ran.
                if (pulling || (pulling = startsPull(event))) {
                    // The offset is measured from the down point, clamped to 0 through the edge
                    // width. Edge 200, down at 500, finger at 260: 240 clamps to 200; finger at
                    // 520 gives 0.
                    moveTo(Math.max(0, Math.min(downX - event.getX(), edgeWidth())), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A full pull leaves the layout at full offset; only reset brings it back.
                boolean full = pulling && edgeWidth() > 0 && offset >= edgeWidth();
                pulling = false;
                if (full) {
                    // Iterates a copy so a listener may add listeners while being called.
                    for (OnPullListener listener : new ArrayList<>(listeners)) {
                        listener.onRelease(TYPE_EDGE_RIGHT);
                    }
                } else if (offset > 0) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    /** A move to the left, more sideways than up or down, while the content is at its right end. */
    private boolean startsPull(MotionEvent event) {
        float dx = downX - event.getX();
        // canScrollHorizontally(1) false means the content is at its right end.
        return dx > touchSlop && dx > Math.abs(event.getY() - downY) && getChildCount() > 1
                && !getChildAt(0).canScrollHorizontally(1);
    }

    private int edgeWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    private void moveTo(float newOffset, boolean fromTouch) {
        offset = newOffset;
        place();
        // No edge width means no fraction to report, and no division by zero.
        if (edgeWidth() > 0) {
            for (OnPullListener listener : new ArrayList<>(listeners)) {
                listener.onPull(TYPE_EDGE_RIGHT, offset / edgeWidth(), fromTouch);
            }
        }
    }

    /** The content moves left by the offset; the edge view, laid against the right edge, starts one width further right. */
    private void place() {
        if (getChildCount() > 1) {
            getChildAt(0).setTranslationX(-offset);
            // Edge 200: offset 0 puts it at 200, just past the right edge; offset 200 puts it at
            // 0, fully shown.
            getChildAt(1).setTranslationX(getChildAt(1).getWidth() - offset);
        }
    }
}

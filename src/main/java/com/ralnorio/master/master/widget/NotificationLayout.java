/*
 * Opens or closes the layout by setting its layout-param height to one of two dimension resources
 * and changing the alpha and visibility of its children. setFolded applies a state at once, while
 * setVisible animates the height over 250 ms and ties the child alpha to the animator's progress.
 * Both methods set the unfolded flag, so setVisible acts only when the requested state differs
 * from the last one set. Children become visible before an unfold starts and are hidden only when
 * a fold ends.
 */
package com.ralnorio.master.master.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralnorio.master.R;

public class NotificationLayout extends LinearLayout {

    /**
     * True while the layout is open; setVisible compares against it, so repeated calls with the
     * same value start no animation.
     */
    private boolean unfolded;

    /**
     * Kept so a new toggle can cancel one still running, and the next animation then starts from
     * the partial height left behind.
     */
    private ObjectAnimator heightAnimator;

    public NotificationLayout(Context context) {
        super(context);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NotificationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets height, visibility and alpha together with no animation, matching the end state that
     * setVisible reaches.
     */
    public void setFolded(final boolean folded) {
        unfolded = !folded;
        if (folded) {
            setVisibleHeight(getResources().getDimensionPixelSize(R.dimen.notification_layout_fold_height));
            setChildrenVisibility(GONE);
            setChildrenAlpha(0);
        } else {
            setVisibleHeight(getResources().getDimensionPixelSize(R.dimen.notification_layout_unfold_height));
            setChildrenVisibility(VISIBLE);
            setChildrenAlpha(1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setVisible(boolean visible) {
        if (unfolded != visible) {
            unfolded = visible;
            if (heightAnimator != null && heightAnimator.isRunning()) {
                heightAnimator.cancel();
            }
            // "visibleHeight" is animated through setVisibleHeight/getVisibleHeight
            if (unfolded) {
                setChildrenVisibility(VISIBLE);
                // Given only a target value, ObjectAnimator reads the start height through
                // getVisibleHeight, so the animation starts from the current height.
                heightAnimator = ObjectAnimator.ofInt(this, "visibleHeight", getResources().getDimensionPixelSize(R.dimen.notification_layout_unfold_height))
                        .setDuration(250);
                heightAnimator.addUpdateListener(this::fadeInChildren);
                heightAnimator.start();
            } else {
                heightAnimator = ObjectAnimator.ofInt(this, "visibleHeight", getResources().getDimensionPixelSize(R.dimen.notification_layout_fold_height))
                        .setDuration(250);
                heightAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Children are hidden only at the end, so they stay drawn while fading and
                        // shrinking; Android also calls onAnimationEnd after cancel.
                        setChildrenVisibility(GONE);
                    }
                });
                heightAnimator.addUpdateListener(this::fadeOutChildren);
                heightAnimator.start();
            }
        }
    }

    void fadeInChildren(ValueAnimator animator) {
        setChildrenAlpha(animator.getAnimatedFraction());
    }

    void fadeOutChildren(ValueAnimator animator) {
        // Alpha falls as the fraction rises; for example, at a fraction of 0.25 the children get
        // alpha 0.75.
        setChildrenAlpha(1 - animator.getAnimatedFraction());
    }

    public void setVisibleHeight(int height) {
        // Relies on layout params already being set; requestLayout makes the parent measure the
        // new fixed height on each frame.
        getLayoutParams().height = height;
        requestLayout();
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /**
     * Sets the same alpha on each direct child; deeper descendants are not touched.
     */
    public void setChildrenAlpha(float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    public void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}

/*
 * Hides its child view when nested content scrolls with a positive dy and shows it again on a
 * negative dy, using a BottomAnimator that is created on the first nested scroll start. Duration
 * and interpolator are pushed to the animator on every pre-scroll, so setter changes apply from
 * the next scroll on. show() and hide() do nothing until a nested scroll has started once, because
 * the animator does not exist before then. from() fetches the instance attached to a view's
 * CoordinatorLayout params.
 */
package com.ralnorio.master.article.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class BottomBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * 滑动距离累加
     */
    private int scrollDistance;
    /**
     * 是否已隐藏
     */
    private boolean hidden;
    /**
     * 滑动是否能触发显示或隐藏
     */
    private boolean scrollEnabled = true;
    /**
     * 是否等待初始化
     */
    protected boolean initPending = true;
    /**
     * 动画执行的时长
     */
    private int duration = 400;
    /**
     * 动画插值器
     */
    private Interpolator interpolator = new LinearOutSlowInInterpolator();
    /**
     * 单次滑动距离阈值
     */
    private int scrollThreshold = 5;
    /**
     * 累计滑动距离阈值
     */
    private int offsetThreshold = 40;
    /**
     * 动画执行类
     */
    protected BottomAnimator animator;

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置动画执行的时长
     */
    public BottomBehavior setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 设置动画插值器
     */
    public BottomBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * 设置单次滑动距离阈值
     */
    public BottomBehavior setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
        return this;
    }

    /**
     * 设置累计滑动距离阈值
     */
    public BottomBehavior setOffsetThreshold(int offsetThreshold) {
        this.offsetThreshold = offsetThreshold;
        return this;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {

        // The child view is only known once a scroll starts, so the animator is built here;
        // initPending keeps it to one animator per behavior.
        if (initPending) {
            animator = new BottomAnimator(child);
            initPending = false;
        }

        // The animator is created for any axis, but only vertical scrolls are accepted; returning
        // false means no onNestedScroll calls for that scroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Re-applied on each pre-scroll so that values from setDuration and setInterpolator reach
        // the animator.
        if(animator != null) {
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (!scrollEnabled) return;

        // Consumed dy accumulates across events and is reset only when a trigger fires.
        scrollDistance += dyConsumed;

        // With the defaults 5 and 40, a single dy of 6 fires at once, while steps of 5 fire on the
        // ninth event (sum 45 > 40). The direction always comes from the current step's sign, not
        // from the sum.
        if (Math.abs(dyConsumed) > scrollThreshold || Math.abs(scrollDistance) > offsetThreshold) {
            if (dyConsumed < 0) {// 向上滑动
                if (hidden) {
                    animator.show();
                    hidden = false;
                }
            } else if (dyConsumed > 0) {// 向下滑动
                if (!hidden) {
                    animator.hide();
                    hidden = true;
                }
            }
            // Reset even when the state did not change, so an already hidden view starts
            // accumulating again from zero.
            scrollDistance = 0;
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    /**
     * 设置滚动是否触发显示或隐藏
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 显示view
     */
    public void show() {
        if (animator != null) {
            // Keeping hidden in step stops onNestedScroll from replaying the same animation.
            hidden = false;
            animator.show();
        }
    }

    /**
     * 隐藏view
     */
    public void hide() {
        if (animator != null) {
            hidden = true;
            animator.hide();
        }
    }

    /**
     * 从view的LayoutParams中获取BottomBehavior，不符合时抛出带提示信息的异常
     */
    public static BottomBehavior from(View view) {
        // Throws IllegalArgumentException when the view is not in a CoordinatorLayout or its
        // behavior is of another type, so callers get a clear error instead of null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException(
                    "The view is not a child of CoordinatorLayout");
        } else {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params)
                    .getBehavior();
            if (!(behavior instanceof BottomBehavior)) {
                throw new IllegalArgumentException(
                        "The view's behavior isn't an instance of CommonBehavior." +
                                " Try to check the [app:layout_behavior]");
            } else {
                return (BottomBehavior) behavior;
            }
        }
    }
}

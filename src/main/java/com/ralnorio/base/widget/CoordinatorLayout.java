/*
 * Answers vertical scroll queries from the direct RecyclerView and AppBarLayout children found
 * after inflation, before falling back to the framework's own answer.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CoordinatorLayout extends android.support.design.widget.CoordinatorLayout {
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Any scroll the list can still make counts as scrollable in that direction.
        if (recyclerView != null && recyclerView.canScrollVertically(direction)) {
            return true;
        }

        // Upward scroll (negative direction) is possible while the app bar sits above this view's
        // top: a top of -40 returns true, a top of 0 returns false.
        if (appBarLayout != null && direction < 0) {
            return appBarLayout.getTop() < 0;
        }

        return super.canScrollVertically(direction);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        // Only direct children are checked, and if several share a type the last one is kept.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) child;
            }

            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
            }
        }
    }
}

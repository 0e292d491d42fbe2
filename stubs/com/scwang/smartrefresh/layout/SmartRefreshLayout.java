/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * pull-down-to-refresh around one content view, with only what this project calls. The header
 * sits above the content; pulling the content down past the header's height and letting go
 * refreshes.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** How far the content may be pulled, in header heights; a pull moves it half the finger's way. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private int headerHeight;
    private int spinner;
    private float downY;
    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundForHeader(int backgroundColor) {
            if (header != null && backgroundColor != 0) {
                header.getView().setBackgroundColor(backgroundColor);
            }
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundForFooter(int backgroundColor) {
            // No footer exists here, so the colour is dropped.
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads none of the layout's own XML attributes, where the library takes options such as
        // enabling refresh and load-more from them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        // Does not pick a header out of the inflated children as the library does; only
        // setRefreshHeader installs one.
        super.onFinishInflate();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * Stored but never read: there is no footer or pull-up loading here, unlike the library.
     */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Shows the header as refreshing and tells the listener at once. */
    @Override
    public boolean autoRefresh() {
        if (state == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            if (header != null) {
                header.onFinish(this, true);
            }
            setState(RefreshState.RefreshFinish);
        }
        // Snaps back at once with no delay or animation, where the library animates the header
        // away.
        moveSpinner(0);
        setState(RefreshState.None);
        return this;
    }

    private void startRefresh() {
        moveSpinner(headerHeight);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDrag());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            RefreshState old = state;
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
        }
    }

    private int maxDrag() {
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        requestLayout();
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (header == null || child != header.getView()) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    /** Whether the view, or a shown view inside it, can still scroll up. */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (header != null) {
            View view = header.getView();
            measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            if (view.getMeasuredHeight() != headerHeight) {
                headerHeight = view.getMeasuredHeight();
                header.onInitialized(kernel, headerHeight, maxDrag());
            }
        }
        View main = content();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) {
            View view = header.getView();
            // Only Translate moves the header with the pull; any other style leaves it at the top,
            // where the library lays out each style its own way.
            boolean translate = header.getSpinnerStyle() == SpinnerStyle.Translate;
            int top = translate ? spinner - headerHeight : 0;
            view.layout(0, top, view.getMeasuredWidth(), top + headerHeight);
        }
        View main = content();
        if (main != null) {
            main.layout(0, spinner, main.getMeasuredWidth(), spinner + main.getMeasuredHeight());
        }
    }

    /**
     * Plain touch interception only; the library also takes part in nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableRefresh || state == RefreshState.Refreshing || content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return event.getY() - downY > touchSlop && !canScrollUp(content());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        int offset = (int) Math.min(maxDrag(), Math.max(0, (event.getY() - downY) * DRAG_RATE));
        float percent = headerHeight == 0 ? 0 : offset * 1f / headerHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSpinner(offset);
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                if (header != null) {
                    header.onPulling(percent, offset, headerHeight, maxDrag());
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderPulling(header, percent, offset, headerHeight, maxDrag());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (header != null) {
                    header.onReleasing(percent, offset, headerHeight, maxDrag());
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderReleasing(header, percent, offset, headerHeight, maxDrag());
                    }
                }
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public int backgroundColor = 0;
        public SpinnerStyle spinnerStyle = null;

        /**
         * Only the margins are read from XML, so backgroundColor and spinnerStyle stay 0 and null,
         * where the library reads both from the layout's attributes.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

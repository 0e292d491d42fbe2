/*
 * RelativeLayout that keeps an open or closed flag and passes each change to its listener, which
 * does the visible work; the layout itself changes nothing on screen. The flag starts false, so
 * the first toggle calls expand.
 */
package com.ralnorio.base.widget.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A part of a row that opens and closes; its listener shows the open or the closed content.
 */
public class ExpandableRelativeLayout extends RelativeLayout {
    private boolean expanded;
    private FadeInUpdateListenerFactory listener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(FadeInUpdateListenerFactory listener) {
        this.listener = listener;
    }

    /**
     * The listener is told even when the layout was already open, and a missing listener is
     * skipped.
     */
    public void expand() {
        expanded = true;
        if (listener != null) {
            listener.onExpanded();
        }
    }

    public void collapse() {
        expanded = false;
        if (listener != null) {
            listener.onCollapsed();
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
}

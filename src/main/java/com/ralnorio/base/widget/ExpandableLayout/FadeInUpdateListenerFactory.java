package com.ralnorio.base.widget.ExpandableLayout;

/**
 * Told when an ExpandableRelativeLayout has opened or closed.
 */
public abstract class FadeInUpdateListenerFactory {
    /**
     * Called on every expand, even when the layout was already open.
     */
    public abstract void onExpanded();

    public abstract void onCollapsed();
}

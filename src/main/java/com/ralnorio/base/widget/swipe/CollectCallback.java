package com.ralnorio.base.widget.swipe;

/**
 * Told when a row is deleted from its swipe menu, before the row goes.
 */
public interface CollectCallback {
    /**
     * Takes no arguments, so the callback itself must know which row it serves.
     */
    void onDelete();
}

package com.ralnorio.base.widget.swipe;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A list row whose content slides aside to show a menu behind it.
 */
public interface SwipeMenuItem {

    /** How far the content slides: the width of the menu. */
    float getSwipeWidth();

    /** The content that slides. */
    @NonNull
    View getSwipeView();
}

package com.ralnorio.base.widget.recycler;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates rows added to or removed from a list; a row that only changes is redrawn in place,
 * without the cross-fade.
 */
public class ListItemAnimator extends DefaultItemAnimator {

    public ListItemAnimator() {
        // Without this, a changed row would cross-fade between its old and new views.
        setSupportsChangeAnimations(false);
    }
}

/*
 * Adapts a GuideActivity method to View.OnTouchListener: each touch goes to isTouchOutside, and
 * its boolean becomes the onTouch result.
 */
package com.ralnorio.master;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener {
    private final GuideActivity activity;

    private GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(GuideActivity activity) {
        return new GuideTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, so the view's own touch handling does not run.
        return activity.isTouchOutside( view, motionEvent);
    }
}

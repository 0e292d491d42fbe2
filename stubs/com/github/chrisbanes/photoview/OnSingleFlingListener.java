/* Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves (see PhotoView). */
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    /** A fling with one finger while the photo is not zoomed; true if it was used. */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

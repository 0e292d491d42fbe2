/* Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves (see PhotoView). */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the photo, at that fraction of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}

/*
 * Adapts PhotoView's photo-tap callback to the pager adapter: every tap passes the tapped
 * ImageView and the tap position, as fractions of the photo's width and height, to
 * ImagePagerAdapter.dismissOnFling.
 */
package com.ralnorio.master.home;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

final class ImageViewTapListener implements OnPhotoTapListener {
  private final ImageActivity.ImagePagerAdapter activity;

  private ImageViewTapListener(ImageActivity.ImagePagerAdapter activity) {
    this.activity = activity;
  }

  public static OnPhotoTapListener create(ImageActivity.ImagePagerAdapter activity) {
    return new ImageViewTapListener(activity);
  }

  @Override
  public void onPhotoTap(ImageView view, float leftPercent, float topPercent) {
    activity.dismissOnFling(view, leftPercent, topPercent);
  }
}

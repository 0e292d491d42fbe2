/*
 * Adapts PhotoView's single-fling callback to the pager adapter: each fling's two motion events
 * and both velocities go unchanged to ImagePagerAdapter.shouldDismiss, and its boolean is returned
 * as the consumed flag.
 */
package com.ralnorio.master.home;

import android.view.MotionEvent;

import com.github.chrisbanes.photoview.OnSingleFlingListener;

final class ImageFlingListener implements OnSingleFlingListener {
  private final ImageActivity.ImagePagerAdapter activity;

  private ImageFlingListener(ImageActivity.ImagePagerAdapter activity) {
    this.activity = activity;
  }

  public static OnSingleFlingListener create(ImageActivity.ImagePagerAdapter activity) {
    return new ImageFlingListener(activity);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return activity.shouldDismiss(e1, e2, velocityX, velocityY);
  }
}

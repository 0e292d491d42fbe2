/*
 * Frame layout that draws its children scaled about the canvas center by a scale value and plays a
 * bounce on its own scaleX and scaleY when a touch ends. A down event cancels scaleAnimator if it
 * is running. An up or cancel event does the same and then starts the bounce. Every event is still
 * dispatched normally.
 */
package com.ralnorio.master.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build.VERSION_CODES;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

public class ScaleLayout extends FrameLayout {
  private float scale = 1.0f;
  private ObjectAnimator scaleAnimator;

  public ScaleLayout(@NonNull Context context) {
    super(context);
  }

  public ScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = VERSION_CODES.LOLLIPOP)
  public ScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  protected void dispatchDraw(Canvas canvas) {
    int save = canvas.save();
    // Scales about the center and undoes the scaling with restoreToCount, so only the children's
    // drawing is affected. For example, scale 0.9 draws them 10% smaller toward the center.
    canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
    super.dispatchDraw(canvas);
    canvas.restoreToCount(save);
  }
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if(ev.getAction() == MotionEvent.ACTION_DOWN) {
      /**
       * 现在是在缩放状态,去掉回震效果
       */
      cancelScaleAnimation();
    } else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {


      cancelScaleAnimation();

      // Both axes start from the current scale value, overshoot to 1.2 wide and 0.8 tall, then
      // settle at 1.0 over 500 ms with a bounce interpolator.
      AnimatorSet bouncerX = new AnimatorSet();
      bouncerX.playTogether(
          ObjectAnimator.ofFloat(this, "scaleX", scale, 1.2f, 1.0f)
      );
      bouncerX.playTogether(
          ObjectAnimator.ofFloat(this, "scaleY", scale, 0.8f, 1f)
      );
      bouncerX.setInterpolator(new BounceInterpolator());
      bouncerX.setDuration(500).start();
    }
    return super.dispatchTouchEvent(ev);
  }

  private void cancelScaleAnimation() {
    if (scaleAnimator != null && scaleAnimator.isRunning()) {
      scaleAnimator.cancel();
    }
  }

  /**
   * invalidate makes dispatchDraw run again with the new value. The getter and setter pair also
   * lets an ObjectAnimator drive a property named scale.
   */
  public void setScale(float scale) {
    this.scale = scale;
    invalidate();
  }

  public float getScale() {
    return scale;
  }
}

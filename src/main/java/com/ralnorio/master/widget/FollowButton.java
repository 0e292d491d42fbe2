/*
 * Custom view that toggles a followed state on each click, stores that state as the view's
 * selected flag and reports a matching label to the GrowingIO SDK. It can also play a
 * squash-and-spring pulse. Every constructor installs the class's own click handler. A caller's
 * listener set through setOnClickListener is only stored and is called after the toggle, so it
 * reads the new state.
 */
package com.ralnorio.master.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.growingio.android.sdk.collection.GrowingIO;

public class FollowButton extends View {
  private OnClickListener clickListener;

  public FollowButton(Context context) {
    super(context);
    setupClickHandler(null);
  }

  public FollowButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupClickHandler(attrs);
  }

  public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupClickHandler(attrs);
  }

  @RequiresApi(api = VERSION_CODES.LOLLIPOP)
  public FollowButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupClickHandler(attrs);
  }

  /**
   * Registers through super.setOnClickListener because this class's override only stores the
   * caller's listener and never reaches View.
   */
  private void setupClickHandler(AttributeSet attrs) {
    super.setOnClickListener(this::handleClick);
  }

  /* package */ void handleClick(View v) {
    // Flips the state before notifying, so a listener calling isFollowed sees the value after the
    // click.
    boolean nextSelected = !isFollowed();
    setFollowed(nextSelected);
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  public void playPulseAnimation() {
    // First stage: over 200 ms the view stretches to scaleX 1.3 and squashes to scaleY 0.7, with
    // both animators starting together.
    AnimatorSet bouncerX = new AnimatorSet();
    bouncerX.playTogether(
        ObjectAnimator.ofFloat(this, "scaleX", 1.3f)
    );
    bouncerX.playTogether(
        ObjectAnimator.ofFloat(this, "scaleY", 0.7f)
    );
    bouncerX.setDuration(200);


    // Second stage: over 800 ms both axes swing in opposite directions with shrinking amplitude,
    // from 1.3 and 0.7 back to 1.0, so the view ends at its normal size.
    AnimatorSet springerX = new AnimatorSet();
    springerX.playTogether(
        ObjectAnimator.ofFloat(this, "scaleX", 1.3f, 0.7f, 1.2f, 0.8f, 1.05f, 0.95f, 1.0f)
    );
    springerX.playTogether(
        ObjectAnimator.ofFloat(this, "scaleY", 0.7f, 1.3f, 0.8f, 1.2f, 0.95f, 1.05f, 1.0f)
    );
    springerX.setDuration(800);

    AnimatorSet pumpAndSpring = new AnimatorSet();
    pumpAndSpring.playSequentially(bouncerX, springerX);
    pumpAndSpring.start();
  }

  /** Shows the followed state with a pulse. */
  public void refresh() {
    playPulseAnimation();
  }

  public void setFollowed(boolean followed) {
    setSelected(followed);
    // Reports one of two fixed labels to GrowingIO, chosen by the new state.
    GrowingIO.setViewContent(this, followed ? "已追踪" : "未追踪");
  }

  public boolean isFollowed() {
    return isSelected();
  }

  /**
   * Only stores the listener, which handleClick calls after the toggle, so callers cannot replace
   * the internal toggle handler.
   */
  @Override
  public void setOnClickListener(@Nullable OnClickListener listener) {
    clickListener = listener;
  }

  public class SpringInterpolator implements Interpolator {
    public SpringInterpolator() {
    }

    public SpringInterpolator(Context context, AttributeSet attrs) {
    }

    private float squareScaled (float v) { return v * v * 8; }

    /**
     * Computes 8·x² parabolas over t stretched by 1.1226. The first arc rises from 0, and the
     * later arcs sit on floors of 0.7, 0.9 and 0.95, giving shrinking bounces. For example, t =
     * 0.3 gives 0.3368, takes the first branch and yields 8 × 0.1134 ≈ 0.907; t = 1 yields 8 ×
     * 0.0791² + 0.95 ≈ 1.0.
     */
    @Override
    public float getInterpolation(float t) {
      float scaledInput = t * 1.1226f;
      return scaledInput < 0.3535f ? squareScaled(scaledInput)
          : scaledInput < 0.7408f ? squareScaled(scaledInput - 0.54719f) + 0.7f
          : scaledInput < 0.9644f ? squareScaled(scaledInput - 0.8526f) + 0.9f
          : squareScaled(scaledInput - 1.0435f) + 0.95f;
    }
  }
}

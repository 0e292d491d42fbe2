/*
 * A follow prompt for one master that slides down from above its parent. bindMaster fills in the
 * avatar, name, description, follower and article counts and the button state. show and hide
 * animate the view's vertical offset and track it in a shown flag. Tapping follow while shown
 * writes the new state into the Master, adjusts the displayed follower count, sends the update
 * through MasterRepository, hides the prompt and notifies the listener.
 */
package com.ralnorio.master.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class MasterFloatLayout extends FrameLayout {
  @BindView(R.id.follow) FollowNumberView mFollowNumber;
  @BindView(R.id.avatar) ImageView mAvatar;
  @BindView(R.id.name) TextView mName;
  @BindView(R.id.desc) TextView mDesc;
  @BindView(R.id.number) TextView mNumber;
  @BindView(R.id.follow_btn) FollowButton mFollowButton;

  private Master master;
  private OnFollowListener onFollowListener;
  /**
   * True from show until hide; it gates the follow click and keeps the animations from restarting.
   */
  private boolean shown;

  public MasterFloatLayout(@NonNull Context context) {
    this(context, null);
  }

  public MasterFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MasterFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.layout_master_top, this);
    ButterKnife.bind(this);
    // Starts shifted up by the first child's declared height, so the prompt sits out of view until
    // show runs.
    setTranslationY(-getChildAt(0).getLayoutParams().height);
  }

  @OnClick(R.id.follow_btn)
  void onFollowClick(FollowButton followButton) {
    // A tap while the prompt is hidden or hiding changes neither the count nor the subscription.
    if (!shown) {
      return;
    }
    // The button's state after the tap becomes the Master's subscription, and the count moves by
    // one in the same direction.
    master.setSubscribe(followButton.isFollowed());
    if (master.isSubscribe()) {
      mFollowNumber.increment();
    } else {
      mFollowNumber.decrement();
    }
    MasterRepository.getInstance().subscribeMaster(master);
    mFollowButton.setFollowed(followButton.isFollowed());
    hide();
    if (onFollowListener != null) {
      onFollowListener.onFollowChanged();
    }
  }

  public void bindMaster(Master master) {
    // Stored even when null, which makes later show calls do nothing.
    this.master = master;
    if (master == null) {
      return;
    }
    ImageLoader.with(this)
        .load(master.getAvatar())
        .placeholder(R.mipmap.ic_preload_photo)
        .into(mAvatar);
    mName.setText(master.getName());
    mDesc.setText(master.getDesc());
    mFollowNumber.setNumber(master.getSubscribeCount());
    mNumber.setText(master.getArticleCountString() + "篇言论");
    mFollowButton.setFollowed(master.isSubscribe());
  }

  public void show() {
    // No prompt is shown for a missing master or for one already followed.
    if (master == null || master.isSubscribe()) {
      return;
    }
    if (!shown) {
      shown = true;
      animate().translationY(0).setDuration(500).start();
    }
  }

  public void hide() {
    if (shown) {
      // Slides up by the current measured height; the flag drops at once, so a second hide or a
      // follow tap during the animation does nothing.
      animate().translationY(-getHeight()).setDuration(500).start();
      shown = false;
    }
  }

  public boolean isShowing() {
    return shown;
  }

  public void setOnFollowListener(OnFollowListener onFollowListener) {
    this.onFollowListener = onFollowListener;
  }

  public interface OnFollowListener {
    void onFollowChanged();
  }
}

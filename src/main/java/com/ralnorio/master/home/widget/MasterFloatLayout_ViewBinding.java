/*
 * Connects MasterFloatLayout's six views to the layout by id and routes follow-button clicks to
 * onFollowClick, passing the clicked view as a FollowButton; unbind clears all of it.
 */
package com.ralnorio.master.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class MasterFloatLayout_ViewBinding implements Unbinder {
  private MasterFloatLayout target;

  private View followButtonView;

  @UiThread
  public MasterFloatLayout_ViewBinding(MasterFloatLayout target) {
    this(target, target);
  }

  @UiThread
  public MasterFloatLayout_ViewBinding(final MasterFloatLayout target, View source) {
    this.target = target;

    View view;
    target.mFollowNumber = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowNumber'", FollowNumberView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // One lookup serves both the mFollowButton field and the click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowButton' and method 'onFollowClick'");
    // Fails at once if the view under follow_btn is not a FollowButton.
    target.mFollowButton = Utils.castView(view, R.id.follow_btn, "field 'mFollowButton'", FollowButton.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to FollowButton before the call, so onFollowClick receives the
        // very button that was tapped; debouncing drops rapid repeated taps.
        target.onFollowClick(Utils.<FollowButton>castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterFloatLayout target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the layout must not touch these views after unbind.
    target.mFollowNumber = null;
    target.mAvatar = null;
    target.mName = null;
    target.mDesc = null;
    target.mNumber = null;
    target.mFollowButton = null;

    // Detaching the listener stops clicks from reaching onFollowClick.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
  }
}

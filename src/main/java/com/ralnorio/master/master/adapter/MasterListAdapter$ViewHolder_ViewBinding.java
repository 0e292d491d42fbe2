/*
 * Wires a MasterListAdapter.ViewHolder to its row view. The constructor fills the avatar, name,
 * desc, number, follow and followBtn fields, then sets debounced click listeners that call
 * onFollowClick for the follow button and onContentClick for the content area. unbind reverses
 * this by clearing the fields and detaching both listeners.
 */
package com.ralnorio.master.master.adapter;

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

public class MasterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterListAdapter.ViewHolder target;

  /**
   * The views that carry listeners are kept here so unbind can remove those listeners after the
   * target's fields are cleared.
   */
  private View followBtnView;

  private View contentView;

  @UiThread
  public MasterListAdapter$ViewHolder_ViewBinding(final MasterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    View view;
    // If the layout lacks the id, a required lookup throws an exception naming the field and
    // method instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to FollowButton before the call; a view of any other type makes
        // the cast throw.
        target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "method 'onContentClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.follow = null;
    target.followBtn = null;

    // Removing the listeners stops them from holding the target once the binding is cleared.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}

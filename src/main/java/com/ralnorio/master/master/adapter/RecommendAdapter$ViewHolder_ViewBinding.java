/*
 * Connects a RecommendAdapter.ViewHolder to its row view. The constructor fills avatar, name, desc
 * and follow, and puts a debounced click listener on the follow button that calls onFollowClick.
 * The follow button is not stored on the target. Only this binding holds it, so unbind can detach
 * the listener after clearing the four fields.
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  private View followBtnView;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(final RecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.follow_btn, "method 'onFollowClick'");
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to FollowButton; any other view type makes the cast throw.
        target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A binding that was already cleared throws here instead of being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.follow = null;

    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}

/*
 * Binds the fragment's floating header layout and its follow-count view from the fragment's root
 * view. No listeners are attached, so unbind only nulls the two fields and marks the binding as
 * cleared.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowNumberView;

public class DetailActivity$DetailFragment_ViewBinding implements Unbinder {
  private DetailActivity.DetailFragment target;

  @UiThread
  public DetailActivity$DetailFragment_ViewBinding(DetailActivity.DetailFragment target,
      View source) {
    this.target = target;

    target.mDetailFloatLayout = Utils.findRequiredView(source, R.id.detail_float_layout, "field 'mDetailFloatLayout'");
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity.DetailFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailFloatLayout = null;
    target.follow = null;
  }
}

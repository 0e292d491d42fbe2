/*
 * Looks up the avatar ImageView in a FollowThemeAdapter row by its id, stores it on the holder,
 * and clears it again on unbind.
 */
package com.ralnorio.master.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class FollowThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowThemeAdapter.ViewHolder target;

  @UiThread
  public FollowThemeAdapter$ViewHolder_ViewBinding(FollowThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ViewHolder2 binding calls this constructor too, so its layout must also hold an
    // ImageView with the avatar id, or this lookup fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  /**
   * Marked CallSuper because the ViewHolder2 binding clears its own field and then relies on this
   * method to clear avatar and null target.
   */
  @Override
  @CallSuper
  public void unbind() {
    FollowThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
  }
}

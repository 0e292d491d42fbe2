/*
 * Wires a ViewHolder2 to its row view: the parent binding fills avatar first, then this one fills
 * name. unbind clears name and then calls the parent, which clears avatar and its own target.
 */
package com.ralnorio.master.theme.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class FollowThemeAdapter$ViewHolder2_ViewBinding extends FollowThemeAdapter$ViewHolder_ViewBinding {
  private FollowThemeAdapter.ViewHolder2 target;

  @UiThread
  public FollowThemeAdapter$ViewHolder2_ViewBinding(FollowThemeAdapter.ViewHolder2 target,
      View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowThemeAdapter.ViewHolder2 target = this.target;
    // A second unbind finds target already null and throws here, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    super.unbind();
  }
}

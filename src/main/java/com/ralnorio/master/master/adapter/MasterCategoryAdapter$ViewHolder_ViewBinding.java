/*
 * Connects a MasterCategoryAdapter.ViewHolder to its row view. The constructor looks up the
 * CategoryItemView and stores it in mItemView, and unbind clears that field and the held target so
 * neither keeps a reference to the other.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.CategoryItemView;

public class MasterCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterCategoryAdapter.ViewHolder target;

  @UiThread
  public MasterCategoryAdapter$ViewHolder_ViewBinding(MasterCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'mItemView'", CategoryItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}

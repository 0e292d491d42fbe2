/*
 * Connects a MasterSpeechAdapter.ViewHolder to its row view, filling the content, label, time and
 * image fields from their ids in the constructor. unbind clears the held target and all four
 * fields, and throws if it is called a second time.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterSpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterSpeechAdapter.ViewHolder target;

  @UiThread
  public MasterSpeechAdapter$ViewHolder_ViewBinding(MasterSpeechAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, so a
    // layout mismatch fails at bind time.
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSpeechAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemContent = null;
    target.mItemLabel = null;
    target.mTime = null;
    target.mItemImg = null;
  }
}

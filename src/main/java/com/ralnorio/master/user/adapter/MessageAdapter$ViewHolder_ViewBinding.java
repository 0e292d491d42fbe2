/*
 * Binds MessageAdapter.ViewHolder's eight view fields to views found by id in the inflated item
 * layout, and clears those fields again on unbind. The constructor is meant for the UI thread and
 * needs the layout already inflated; unbind may run only once per binding.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.ExpandableLayout.ExpandableRelativeLayout;
import com.ralnorio.master.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can find it later and null its fields.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type, so a layout change fails here rather than as a null later.
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'mItemLayout'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIcArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'mIcArrow'", ImageView.class);
    target.mTvContentAll = Utils.findRequiredViewAsType(source, R.id.tv_content_all, "field 'mTvContentAll'", TextView.class);
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'mExpandableLayout'", ExpandableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayout = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mIcArrow = null;
    target.mTvContentAll = null;
    target.mExpandableLayout = null;
  }
}

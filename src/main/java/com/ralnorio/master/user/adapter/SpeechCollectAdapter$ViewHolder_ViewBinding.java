/*
 * Binds SpeechCollectAdapter.ViewHolder's eight view fields to views found by id in the item
 * layout and attaches click handlers. Photo and name both call onTitleClick, the delete menu calls
 * onDeleteClick, and the content area calls onContentClick. The four clickable views are kept in
 * fields so that unbind can detach their listeners as well as null the holder's fields.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeechCollectAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View photoView;
  private View nameView;
  private View menuView;
  private View contentView;

  @UiThread
  public SpeechCollectAdapter$ViewHolder_ViewBinding(final SpeechCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, and the message names both the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto' and method 'onTitleClick'");
    target.mItemPhoto = Utils.castView(view, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    // The name view shares onTitleClick with the photo, so tapping either one does the same thing.
    view = Utils.findRequiredView(source, R.id.item_name, "field 'mItemName' and method 'onTitleClick'");
    target.mItemName = Utils.castView(view, R.id.item_name, "field 'mItemName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mItemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mItemDate'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_delete, "field 'mMenuDelete' and method 'onDeleteClick'");
    target.mMenuDelete = Utils.castView(view, R.id.menu_delete, "field 'mMenuDelete'", FrameLayout.class);
    menuView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onContentClick'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", RelativeLayout.class);
    contentView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechCollectAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPhoto = null;
    target.mItemName = null;
    target.mItemDate = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemImg = null;
    target.mMenuDelete = null;
    target.mContent = null;

    // Removing the listeners stops the views from holding the holder through their anonymous
    // handlers.
    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}

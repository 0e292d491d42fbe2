/*
 * Binds the views of one speech row into SpeechAdapter.ViewHolder fields and sends clicks on
 * either the author photo or the author name to onTitleClick. Each required id is looked up in
 * source, and a missing view throws. The date, content, label and image views get fields only,
 * with no listeners. unbind clears all fields and removes both listeners, and a second call
 * throws.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeechAdapter.ViewHolder target;

  /**
   * Held only so unbind can detach the listener; nameView serves the same purpose for the name
   * view.
   */
  private View photoView;

  private View nameView;

  @UiThread
  public SpeechAdapter$ViewHolder_ViewBinding(final SpeechAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto' and method 'onTitleClick'");
    target.mItemPhoto = Utils.castView(view, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    photoView = view;
    // Debounced so a rapid double tap on the photo opens the master page once; because this
    // clickable child consumes the tap, the row's own click listener does not fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'mItemName' and method 'onTitleClick'");
    target.mItemName = Utils.castView(view, R.id.item_name, "field 'mItemName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mItemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mItemDate'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at once.
    this.target = null;

    target.mItemPhoto = null;
    target.mItemName = null;
    target.mItemDate = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemImg = null;

    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}

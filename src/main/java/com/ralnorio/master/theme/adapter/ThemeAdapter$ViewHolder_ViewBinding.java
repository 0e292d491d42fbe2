/*
 * Binds a ThemeAdapter row. Six required views are looked up by id and stored on the holder, and
 * the ll_title view gets a debounced click listener that calls onTitleClick. unbind nulls every
 * field and detaches that listener, and it may run only once.
 */
package com.ralnorio.master.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener, since the holder has no field for this view.
   */
  private View titleView;

  @UiThread
  public ThemeAdapter$ViewHolder_ViewBinding(final ThemeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row view or the view there has another type.
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    titleView = Utils.findRequiredView(source, R.id.ll_title, "method 'onTitleClick'");
    // ButterKnife's debouncing listener ignores clicks that come right after an accepted one, so a
    // quick double tap does not open theme detail twice.
    titleView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mItemPhoto = null;
    target.mItemName = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemImg = null;

    // Removing the listener releases the anonymous class, which holds the final target.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}

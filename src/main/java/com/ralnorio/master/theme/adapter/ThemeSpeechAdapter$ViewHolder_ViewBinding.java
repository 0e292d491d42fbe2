/*
 * Binds a ThemeSpeechAdapter row by looking up six required views by id and storing them on the
 * holder. unbind nulls them and throws if the bindings were already cleared. No click listener is
 * set here, because the holder sets its own.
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

public class ThemeSpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeSpeechAdapter.ViewHolder target;

  @UiThread
  public ThemeSpeechAdapter$ViewHolder_ViewBinding(ThemeSpeechAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the inflated item_home_theme layout or the view
    // there has another type.
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
    target.mItemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSpeechAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.mItemTitle = null;
    target.mItemContent = null;
    target.mItemLabel = null;
    target.mItemName = null;
    target.mItemPhoto = null;
    target.mItemImg = null;
  }
}

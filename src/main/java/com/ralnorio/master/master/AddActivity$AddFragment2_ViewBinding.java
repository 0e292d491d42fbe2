/*
 * Binds AddFragment2's content LinearLayout from the inflated view and releases it on unbind. The
 * constructor fails if no view has that id or the view is not a LinearLayout, and a second unbind
 * throws because target is already null.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ralnorio.master.R;

public class AddActivity$AddFragment2_ViewBinding implements Unbinder {
  private AddActivity.AddFragment2 target;

  @UiThread
  public AddActivity$AddFragment2_ViewBinding(AddActivity.AddFragment2 target, View source) {
    this.target = target;

    target.mLlContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity.AddFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
  }
}

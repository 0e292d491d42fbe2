/*
 * Connects MasterClassifyItem's three text fields and its item click to views found in the
 * inflated layout, and undoes that link on unbind.
 */
package com.ralnorio.master.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterClassifyItem_ViewBinding implements Unbinder {
  private MasterClassifyItem target;

  private View itemView;

  @UiThread
  public MasterClassifyItem_ViewBinding(MasterClassifyItem target) {
    // Uses the item itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public MasterClassifyItem_ViewBinding(final MasterClassifyItem target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a layout mismatch
    // fails during construction rather than later.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'itemClick'");
    itemView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterClassifyItem target = this.target;
    // Rejects a second unbind instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mInfo = null;
    target.mCount = null;

    // Removing the listener drops the reference from the row view back to the item.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}

/*
 * Wires the discover tab's search view to searchClick when the fragment's views are bound, and
 * removes that click listener when unbind() is called.
 */
package com.ralnorio.master.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class TabDiscoverFragment_ViewBinding implements Unbinder {
  private TabDiscoverFragment target;

  private View searchView;

  @UiThread
  public TabDiscoverFragment_ViewBinding(TabDiscoverFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
    searchView = view;
    // The debouncing listener ignores a further click that comes in before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind() is allowed; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the view's reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

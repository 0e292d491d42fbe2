/*
 * Connects FollowListActivity's sort menu field and its search, back and sort click handlers to
 * views in the layout, and undoes this in unbind. The constructor must run after the content view
 * is set, because every lookup is required. unbind clears the target first, so a second call
 * throws instead of touching released views.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.MasterSortView;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  private View searchView;

  private View backView;

  private View sortView;

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowListActivity_ViewBinding(final FollowListActivity target, View source) {
    this.target = target;

    View view;
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.sort_menu, "field 'mSortView'", MasterSortView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'onSortClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListActivity target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortView = null;

    // Removing the listeners lets the views drop their references to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}

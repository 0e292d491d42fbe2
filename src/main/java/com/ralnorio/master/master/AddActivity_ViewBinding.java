/*
 * Connects AddActivity's search and finish TextViews, found in its window or in a given view, to
 * the onSearchClick and onFinishClick handlers, and undoes that on unbind. Each view is looked up
 * as required, so a missing id or a view that is not a TextView fails at binding time.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnorio.master.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  private View searchView;

  private View finishView;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    // Without an explicit source view, lookup starts from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearchClick'");
    target.mTvSearch = butterknife.internal.Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener drops a click that follows another before the posted re-enable runs,
    // so a fast double tap calls onSearchClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onFinishClick'");
    target.mTvFinish = butterknife.internal.Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvFinish = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released activity.
    searchView.setOnClickListener(null);
    searchView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}

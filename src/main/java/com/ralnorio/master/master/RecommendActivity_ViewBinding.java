/*
 * Binds the activity's recycler, start button, error page and refresh view, by default from the
 * window's decor view. Clicks on start and on the error page go through debounced listeners to
 * onStartClick and onRetry. unbind nulls the fields and removes both listeners, and it works only
 * once.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View startView;

  private View errorView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = view;
    // Kept, like errorView, so unbind can remove the click listeners after the activity's fields
    // are nulled.
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorPage' and method 'onRetry'");
    target.mErrorPage = view;
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    // mRefresh is bound without a listener, so unbind only nulls it.
    target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStartBtn = null;
    target.mErrorPage = null;
    target.mRefresh = null;

    startView.setOnClickListener(null);
    startView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}

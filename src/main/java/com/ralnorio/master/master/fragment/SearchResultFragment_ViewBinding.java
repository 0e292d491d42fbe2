/*
 * Binds the result fragment's list, empty and loading views and two add buttons from its root
 * view, and releases them on unbind. Both buttons call the same onAddClick through debouncing
 * listeners, which drop a click that follows another too closely. The button views are kept in
 * fields so unbind can detach their listeners, and unbind throws if it runs a second time.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View addButton;

  private View add2Button;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mListLayout = Utils.findRequiredView(source, R.id.list_layout, "field 'mListLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    View view;
    // A missing id throws at bind time, with the message naming the method it was bound for.
    view = Utils.findRequiredView(source, R.id.add, "method 'onAddClick'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add2, "method 'onAddClick'");
    add2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mListLayout = null;
    target.mEmptyLayout = null;
    target.mLoadingLayout = null;
    target.mEmptyText = null;

    // Detaching the listeners keeps a click on a still-held button from reaching the fragment
    // after unbind.
    addButton.setOnClickListener(null);
    addButton = null;
    add2Button.setOnClickListener(null);
    add2Button = null;
  }
}

/*
 * Binds the suggestion fragment's RecyclerView from its root view and clears it on unbind, which
 * may run only once.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchThinkFragment_ViewBinding implements Unbinder {
  private SearchThinkFragment target;

  @UiThread
  public SearchThinkFragment_ViewBinding(SearchThinkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThinkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the field makes a repeated unbind throw instead of running again.
    this.target = null;

    target.mRecyclerView = null;
  }
}

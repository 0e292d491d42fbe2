/*
 * Binds a suggestion row's holder to its inflated layout. The constructor looks up the required
 * name text view and stores it on the holder, and unbind clears that reference, running only once.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchThinkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchThinkAdapter.ViewHolder target;

  @UiThread
  public SearchThinkAdapter$ViewHolder_ViewBinding(SearchThinkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThinkAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.name = null;
  }
}

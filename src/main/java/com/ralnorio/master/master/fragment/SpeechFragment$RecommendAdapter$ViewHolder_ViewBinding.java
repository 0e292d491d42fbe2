/*
 * Wires a recommend-list row holder to its layout. The constructor looks up the required master
 * view and the delete view, and sends debounced clicks on delete to the holder's onDeleteClick.
 * unbind may run only once: it clears the holder's field and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.CategoryItemView;

public class SpeechFragment$RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeechFragment.RecommendAdapter.ViewHolder target;

  private View deleteView;

  @UiThread
  public SpeechFragment$RecommendAdapter$ViewHolder_ViewBinding(
      final SpeechFragment.RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.masterView = Utils.findRequiredViewAsType(source, R.id.master, "field 'masterView'", CategoryItemView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechFragment.RecommendAdapter.ViewHolder target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Binds SpeechFragment's views and click handlers from an inflated layout and later releases them.
 * The constructor looks up three required views, stores the search bar, message text and message
 * layout in the fragment, and attaches debounced listeners calling onSearchClick, onMessageClick
 * and onMessageCloseClick. unbind is called once afterwards to clear the fields and detach the
 * listeners.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private SpeechFragment target;

  private View viewSearchBar;

  private View viewMessageLayout;

  private View viewMessageClose;

  @UiThread
  public SpeechFragment_ViewBinding(final SpeechFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then requires the view to be an AppBarLayout.
    view = Utils.findRequiredView(source, R.id.searchBar, "field 'mSearchBar' and method 'onSearchClick'");
    target.mSearchBar = Utils.castView(view, R.id.searchBar, "field 'mSearchBar'", AppBarLayout.class);
    viewSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'mMessageLayout' and method 'onMessageClick'");
    target.mMessageLayout = view;
    viewMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });
    // Bound only for its click; the fragment has no field for it, so this binding keeps the
    // reference needed later to detach the listener.
    view = Utils.findRequiredView(source, R.id.message_close, "method 'onMessageCloseClick'");
    viewMessageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mMessage = null;
    target.mMessageLayout = null;

    // Listeners are removed because each anonymous listener captures the fragment, and a view
    // outliving the fragment would otherwise keep it reachable.
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewMessageLayout.setOnClickListener(null);
    viewMessageLayout = null;
    viewMessageClose.setOnClickListener(null);
    viewMessageClose = null;
  }
}

/*
 * Binds NotificationDialog's title field and routes the yes and no views to onOkClick and
 * onCloseClick through debounced listeners. unbind nulls the field, removes both listeners and may
 * be called only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View yesView;

  private View noView;

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's layout must
    // already be set on its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    // Throws if the title view is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yes, "method 'onOkClick'");
    yesView = view;
    // Debouncing keeps a quick double tap from calling enablePush and the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onCloseClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled before the dialog's title is cleared. A second
    // unbind then finds null and throws.
    NotificationDialog target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}

/*
 * Wires the Alert dialog's views to its fields and its ok and cancel buttons to onOkClick and
 * onCancelClick, then undoes that on unbind. The one-argument constructor looks the views up under
 * the dialog window's decor view; each lookup throws with the quoted field description in its
 * message if the id is missing.
 */
package com.ralnorio.master.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class WriteNoteActivity$Alert_ViewBinding implements Unbinder {
  private WriteNoteActivity.Alert target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View okView;

  private View cancelView;

  @UiThread
  public WriteNoteActivity$Alert_ViewBinding(WriteNoteActivity.Alert target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteNoteActivity$Alert_ViewBinding(final WriteNoteActivity.Alert target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onOkClick'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call onOkClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onCancelClick'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteNoteActivity.Alert target = this.target;
    // A second unbind throws instead of silently passing, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mOkView = null;
    target.mCancelView = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

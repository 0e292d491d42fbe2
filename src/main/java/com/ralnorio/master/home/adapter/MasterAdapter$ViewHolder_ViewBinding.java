/*
 * Binds the views of one master row into MasterAdapter.ViewHolder fields, and routes clicks on
 * push, content and the cancel menu button, plus a long press on content, to the holder's
 * handlers. The constructor looks up each id in source and throws if a required view is missing.
 * unbind then clears every field and listener, and may be called only once.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener it set; contentView and cancelView serve the same
   * purpose.
   */
  private View pushView;

  private View contentView;

  private View cancelView;

  @UiThread
  public MasterAdapter$ViewHolder_ViewBinding(final MasterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
    target.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
    pushView = view;
    // The debouncing listener drops clicks that arrive before the main loop re-enables it, so a
    // rapid double tap calls onPushClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
    target.content = view;
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's result is returned so that true consumes the long press and no ordinary
        // click follows on release.
        return target.onContentLongClick();
      }
    });
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    target.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
    // The cancel button has no field in the holder, so cancelView holds the only reference needed
    // to detach it later.
    view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onCancelClick'");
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
    MasterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching null fields.
    this.target = null;

    target.avatar = null;
    target.push = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.time = null;
    target.content = null;
    target.menu = null;
    target.numberNew = null;

    pushView.setOnClickListener(null);
    pushView = null;
    contentView.setOnClickListener(null);
    contentView.setOnLongClickListener(null);
    contentView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

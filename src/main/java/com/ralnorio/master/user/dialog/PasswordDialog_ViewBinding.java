/*
 * Butter Knife binding for PasswordDialog. The constructor looks up four views by id, stores them
 * in the dialog's fields and attaches debounced click handlers to the forget and ok views; unbind
 * reverses all of this. Each lookup throws if the view is missing or has the wrong type, naming
 * the field in the message.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  private View forgetView;

  private View okView;

  @UiThread
  public PasswordDialog_ViewBinding(PasswordDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    View view;
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", CellLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onForgetClick'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    // Kept only so unbind can detach the listener; the debouncing listener ignores repeat clicks
    // arriving right after one is handled.
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'okClick'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPsd = null;
    target.mTvHint = null;
    target.mTvForget = null;
    target.mOk = null;

    forgetView.setOnClickListener(null);
    forgetView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

/*
 * Wires the login button of a TestActivity.LoginDialog to its onLoginClick handler and later
 * removes that wiring. Call unbind at most once.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity$LoginDialog_ViewBinding implements Unbinder {
  private TestActivity.LoginDialog target;

  private View source;

  @UiThread
  public TestActivity$LoginDialog_ViewBinding(TestActivity.LoginDialog target) {
    // The one-argument form searches the dialog window's decor view, so the layout must already be
    // set on that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity$LoginDialog_ViewBinding(final TestActivity.LoginDialog target, View source) {
    this.target = target;

    View view;
    // Fails at once if no view with R.id.login exists under source, and names the method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    this.source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity.LoginDialog target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.source.setOnClickListener(null);
    this.source = null;
  }
}

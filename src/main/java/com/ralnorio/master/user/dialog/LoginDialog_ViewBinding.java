/*
 * Connects LoginDialog's phone field, login button, hint line and third-party row to their views
 * by id. It wires debouncing click listeners on the login, WeChat, Weibo and QQ views to the
 * matching dialog methods. The three third-party views are looked up only for their listeners and
 * are not stored on the dialog. unbind clears the dialog's view fields and every listener, and may
 * run only once.
 */
package com.ralnorio.master.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View loginView;

  private View wechatView;

  private View weiboView;

  private View qqView;

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target) {
    // Uses the dialog window's decor view as the search root, so the window content must be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a CellLayout.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", CellLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLoginClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    // Kept separately from mLogin so unbind can still reach the view after clearing the dialog's
    // field.
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onLoginClick();
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mOtherLoginHint = Utils.findRequiredViewAsType(source, R.id.other_login_hint, "field 'mOtherLoginHint'", TextView.class);
    target.mOtherLoginLayout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'mOtherLoginLayout'", RelativeLayout.class);
    // Only a listener is attached here; the dialog holds no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onWechatClick'");
    wechatView = view;
    // Debouncing keeps a quick double tap from starting two WeChat logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onWeiboClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onWeiboClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onQqClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onQqClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialog target = this.target;
    // target is cleared first, so a repeated unbind fails here rather than touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mLogin = null;
    target.mTvHint = null;
    target.mOtherLoginHint = null;
    target.mOtherLoginLayout = null;

    // Each listener is removed before the reference is dropped, so the views stop pointing at the
    // dialog.
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}

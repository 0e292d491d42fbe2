/*
 * Binds SpeechDetailActivity's six view fields and four click handlers to views found under a
 * given root view, and undoes all of it in unbind. The four clickable views are kept in fields so
 * that unbind can remove their listeners after the activity's fields are cleared.
 */
package com.ralnorio.master.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnorio.master.R;
import com.ralnorio.master.widget.ObservableWebView;

public class SpeechDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind uses this to refuse a second call.
   */
  private SpeechDetailActivity target;

  private View errorPageView;

  private View backView;

  private View starView;

  private View shareView;

  @UiThread public SpeechDetailActivity_ViewBinding(SpeechDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SpeechDetailActivity_ViewBinding(final SpeechDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. The quoted text
    // names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ObservableWebView.class);
    target.mIvAnimStar = Utils.findRequiredViewAsType(source, R.id.iv_anim_star, "field 'mIvAnimStar'", LottieAnimationView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mRefreshView = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshView'");
    // error_page is both a field and a click target, so one lookup serves both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorView' and method 'loadData'");
    target.mErrorView = view;
    errorPageView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "method 'onStarClick'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @CallSuper @Override public void unbind() {
    SpeechDetailActivity target = this.target;
    // Bindings can be cleared only once. Clearing the activity's fields and then the listeners
    // removes the links both ways between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvAnimStar = null;
    target.mRlBottom = null;
    target.mContainer = null;
    target.mRefreshView = null;
    target.mErrorView = null;

    errorPageView.setOnClickListener(null);
    errorPageView = null;
    backView.setOnClickListener(null);
    backView = null;
    starView.setOnClickListener(null);
    starView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

/*
 * Connects TestActivity to its layout. It fills mNumberView and attaches one debouncing click
 * listener per button, each calling the activity method of the same name. It keeps every button
 * view so unbind can detach the listeners and drop the activity reference. unbind must follow
 * construction and may run only once.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.widget.FollowNumberView;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private TestActivity target;

  /**
   * Each view field keeps its button only so unbind can remove the listener that button received.
   */
  private View weiboView;

  private View wechatView;

  private View qqView;

  private View bottomView;

  private View verifyFrameView;

  private View shareView;

  private View decrementView;

  private View incrementView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Looks up R.id.number and checks that it is a FollowNumberView. If it is missing or of
    // another type, this fails with the field name in the message.
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", FollowNumberView.class);
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onWeiboLogin'");
    weiboView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap calls onWeiboLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onWechatLogin'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onQQLogin'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onBottomSheets'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheets();
      }
    });
    // The quoted method name only shows up in the error message, which appears if R.id.verifyFrame
    // is missing.
    view = Utils.findRequiredView(source, R.id.verifyFrame, "method 'onerifyFrame'");
    verifyFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onerifyFrame();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.decrement, "method 'decrement'");
    decrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decrement();
      }
    });
    view = Utils.findRequiredView(source, R.id.increment, "method 'increment'");
    incrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing this field and every listener below leaves the views with no path back to the
    // activity.
    target.mNumberView = null;

    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    verifyFrameView.setOnClickListener(null);
    verifyFrameView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    decrementView.setOnClickListener(null);
    decrementView = null;
    incrementView.setOnClickListener(null);
    incrementView = null;
  }
}

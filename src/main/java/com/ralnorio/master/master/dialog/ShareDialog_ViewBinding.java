/*
 * Routes ShareDialog's seven clickable views, close and six share targets, to their handlers
 * through debounced listeners. No fields are assigned on the dialog. unbind removes every listener
 * and can run only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View closeView;

  private View wechatFriendView;

  private View wechatTimelineView;

  private View weiboView;

  private View qqView;

  private View copyView;

  private View moreView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted text when the layout lacks the id, so all seven views must be
    // present.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend, "method 'onWechatFriendClick'");
    wechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_timeline, "method 'onWechatTimelineClick'");
    wechatTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onWeiboClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onQQClick'");
    qqView = view;
    // Debouncing here limits repeated permission requests, since every tap on qq starts a new one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy, "method 'onCopyClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks the field directly instead of a local copy, because the dialog has no bound fields to
    // clear afterwards.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Clearing the listeners releases the anonymous classes, each of which holds the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    wechatTimelineView.setOnClickListener(null);
    wechatTimelineView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

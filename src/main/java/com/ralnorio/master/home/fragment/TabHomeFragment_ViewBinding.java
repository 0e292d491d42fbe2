/*
 * Binds the home tab's tab layout, pager and reply bar into the fragment's fields and attaches the
 * click handlers for the reply bar and search; unbind() reverses this once.
 */
package com.ralnorio.master.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.home.widget.KefuReplyLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  private View replyView;

  private View searchView;

  @UiThread
  public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The reply view is both a field and a click target, so it is found once, then cast with a
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.reply_coordinator, "field 'mReplyCoordinatorLayout' and method 'onKefuClick'");
    target.mReplyCoordinatorLayout = Utils.castView(view, R.id.reply_coordinator, "field 'mReplyCoordinatorLayout'", KefuReplyLayout.class);
    replyView = view;
    // The debouncing listener ignores a further click that comes in before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is cleared before the fields are nulled through it.
    TabHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mReplyCoordinatorLayout = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    replyView.setOnClickListener(null);
    replyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Looks up the five header views of the discover list by id and stores them in a HeadView's
 * fields; unbind() clears those fields again and works only once.
 */
package com.ralnorio.master.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.flexbox.FlexboxLayout;
import com.ralnorio.master.R;

public class TabDiscoverFragment$TabDiscoverRefreshFragment$HeadView_ViewBinding implements Unbinder {
  private TabDiscoverFragment.TabDiscoverRefreshFragment.HeadView target;

  @UiThread
  public TabDiscoverFragment$TabDiscoverRefreshFragment$HeadView_ViewBinding(TabDiscoverFragment.TabDiscoverRefreshFragment.HeadView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mLlMasterMore = Utils.findRequiredViewAsType(source, R.id.ll_master_more, "field 'mLlMasterMore'", LinearLayout.class);
    target.mLlThemeMore = Utils.findRequiredViewAsType(source, R.id.ll_theme_more, "field 'mLlThemeMore'", LinearLayout.class);
    target.mLlMasterList = Utils.findRequiredViewAsType(source, R.id.ll_master_list, "field 'mLlMasterList'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDiscoverFragment.TabDiscoverRefreshFragment.HeadView target = this.target;
    // A second unbind() throws IllegalStateException because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBanner = null;
    target.mBanner = null;
    target.mLlMasterMore = null;
    target.mLlThemeMore = null;
    target.mLlMasterList = null;
  }
}

/*
 * Binds the DetailFragment's SmartRefreshLayout from the fragment's root view and clears it again
 * in unbind; a second unbind throws.
 */
package com.ralnorio.master.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnorio.master.R;

public class ThemeDetailActivity$DetailFragment_ViewBinding implements Unbinder
{
  private ThemeDetailActivity.DetailFragment target;

  @UiThread
  public ThemeDetailActivity$DetailFragment_ViewBinding(ThemeDetailActivity.DetailFragment target, View source)
  {
    this.target = target;

    // The required lookup throws if the source view holds no view with this id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ThemeDetailActivity.DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}

/*
 * RefreshDelegate backed by TwinklingRefreshLayout, with load-more and overscroll turned off.
 * Extending RefreshListenerAdapter lets it override only onRefresh. It relays that call to the
 * stored RefreshListener after the adapter's default handling.
 */
package com.ralnorio.base.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

/**
 * 刷新控件（支持 下拉刷新）
 */

public class TwinklingRefreshDelegate extends RefreshListenerAdapter implements RefreshDelegate {

  private TwinklingRefreshLayoutWrapper wrapper;
  private RefreshListener listener;

  public TwinklingRefreshDelegate(@NonNull Context context) {
    wrapper = new TwinklingRefreshLayoutWrapper(context);
    wrapper.setOnRefreshListener(this);
    wrapper.setEnableLoadmore(false);
    wrapper.setEnableOverScroll(false);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      wrapper.startRefresh();
    } else {
      wrapper.finishRefreshing();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    wrapper.setEnabled(enabled);
  }

  @Override
  public void addView2(View child) {
    // The child must be added before onFinishInflate runs, because a layout built in code is never
    // inflated and would otherwise never get that callback.
    wrapper.addView(child);
    wrapper.onFinishInflate();
  }

  @Override
  public ViewGroup getRefreshView() {
    return wrapper;
  }

  @Override
  public void setOnRefreshListener(RefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public void onRefresh(TwinklingRefreshLayout tl) {
    super.onRefresh(tl);
    if (listener != null) {
      listener.onRefresh();
    }
  }

  /**
   * Exists only to widen onFinishInflate to public, so addView2 can call it from outside the view.
   */
  static class TwinklingRefreshLayoutWrapper extends TwinklingRefreshLayout {

    public TwinklingRefreshLayoutWrapper(Context context) {
      super(context);
    }

    @Override
    public void onFinishInflate() {
      super.onFinishInflate();
    }
  }
}

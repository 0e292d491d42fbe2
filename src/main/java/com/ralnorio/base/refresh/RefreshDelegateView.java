/*
 * SmartRefreshLayout subclass that is its own RefreshDelegate, so it can be declared in a layout
 * file and still be driven through the delegate interface. After inflation it installs the Lottie
 * header from SmartRefreshDelegate and turns off load-more. Its methods then map each delegate
 * call onto the layout's own refresh API.
 */
package com.ralnorio.base.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 基于 SmartRefreshLayout 的刷新控件
 */

public class RefreshDelegateView extends SmartRefreshLayout implements RefreshDelegate {

  public RefreshDelegateView(@NonNull Context context) {
    super(context);
  }

  public RefreshDelegateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RefreshDelegateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Skipped in the layout editor preview, so the header is only created at runtime.
    if (!isInEditMode()) {
      this.setRefreshHeader((RefreshHeader) new SmartRefreshDelegate.MasterRefreshHeader(getContext()));
      this.setEnableLoadMore(false);
    }
  }

  @Override
  public void addView2(View child) {
    addView(child);
  }

  @Override
  public ViewGroup getRefreshView() {
    return this;
  }

  @Override
  public void setOnRefreshListener(final RefreshListener listener) {
    // A null listener is ignored, leaving any listener set earlier in place.
    if (listener != null) {
      super.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> listener.onRefresh());
    }
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      autoRefresh();
    } else {
      finishRefresh();
    }
  }

  /**
   * Because this overrides View.setEnabled, enabling or disabling this view only toggles
   * pull-to-refresh.
   */
  @Override
  public void setEnabled(boolean enabled) {
    setEnableRefresh(enabled);
  }
}

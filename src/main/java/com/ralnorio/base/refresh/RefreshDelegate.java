package com.ralnorio.base.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * 刷新控件（支持 下拉刷新）
 */

public interface RefreshDelegate {

  /**
   * 正在刷新中
   *
   * @param refreshing 是否正在刷新
   */
  void setRefreshing(final boolean refreshing);

  void setEnabled(boolean enable);

  /**
   * 将子控件添加到刷新控件容器中
   *
   * @param child 列表视图
   */
  void addView2(final View child);

  /**
   * 获取刷新控件
   *
   * @return 刷新控件
   */
  ViewGroup getRefreshView();

  /**
   * 设置下拉刷新的监听器
   *
   * @param listener 监听器
   */
  void setOnRefreshListener(final RefreshListener listener);

  /**
   * Callback independent of each layout's own listener type, so callers can switch implementations
   * without changes.
   */
  interface RefreshListener {
    /**
     * 刷新时触发的行为
     */
    void onRefresh();
  }
}

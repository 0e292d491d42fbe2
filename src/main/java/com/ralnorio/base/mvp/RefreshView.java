/*
 * Adds control of pull-to-refresh on top of the message behaviour.
 */
package com.ralnorio.base.mvp;

/**
 * 定义可刷新界面item的行为描述
 */

public interface RefreshView extends MessageView {
  // 控制刷新操作
  void setRefreshEnabled(boolean enable);

  void finishRefresh();
}

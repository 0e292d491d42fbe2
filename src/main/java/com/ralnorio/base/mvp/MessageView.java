/*
 * Contract for the feedback a screen gives the user: plain and resource toasts, an error message,
 * and a loading indicator that can be shown, queried and dismissed.
 */
package com.ralnorio.base.mvp;

/**
 * 定义可显示界面交互消息的基本行为
 */

public interface MessageView {
  // 显示Toast消息
  void showToast(String message);

  // 显示加载对话框，参数表示能否取消
  void setLoadingVisible(boolean cancelable);

  // 显示资源文本的Toast消息
  void showToastRes(int resId);

  // 显示错误信息
  void showErrorToast(String errMsg);

  void showUncancelableLoading();

  // 处于加载过程中
  boolean isLoadingShowing();

  // 取消加载界面
  void dismissLoading();
}

/*
 * View contract that shows or appends loaded data, with paging, refresh and on-screen messages.
 */
package com.ralnorio.base.mvp;

/**
 * 可以加载数据的View
 */
public interface DataView<T> extends LoadingView, RefreshView, MessageView {
  void appendData(T data);

  void showData(T data);

  // 加载列表是否还有下一页
  void setHasMore(boolean hasMore);
}

/*
 * Mutable list of items behind a view, as implemented by BaseListAdapter; getItems must not return
 * null.
 */
package com.ralnorio.base.ui;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;

/**
 *
 * 项目集合
 *
 */
public interface ItemCollection<T> {
  void setItems(@NonNull List<T> list);

  void clear();

  void add(@NonNull T item);

  void addAll(@NonNull Collection<T> collection);

  @NonNull
  List<T> getItems();
}

/*
 * Lets one list show mixed row types by mapping item classes to delegates: registerType numbers
 * each class, getItemViewType finds that number with an instanceof test on the item, and holder
 * creation and binding then look up the delegate by that number. Unregistered items get -1, and an
 * unknown view type gets a null holder.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralnorio.base.ui.BaseListAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends BaseListAdapter<Object, RecyclerView.ViewHolder> {

  /**
   * ItemType has no equals or hashCode, so keys compare by identity and registering the same class
   * twice adds another entry.
   */
  private Map<ItemType, ItemDelegate> typeDelegates = new HashMap<>();

  public interface ItemDelegate<T, VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    void bindViewHolder( VH holder, int position, T item);
  }

  private static class ItemType {
    Class<?> itemClass;
    int viewType;

    public ItemType(Class<?> itemClass, int viewType) {
      this.itemClass = itemClass;
      this.viewType = viewType;
    }
  }


  @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType,
      LayoutInflater inflater) {
    for (ItemType type : typeDelegates.keySet()) {
      if (type.viewType == viewType) {
        return typeDelegates.get(type).createViewHolder(parent, viewType, inflater);
      }
    }
    return null;
  }

  @Override public void bindItem(  RecyclerView.ViewHolder holder, int position, Object item) {
    for (ItemType type : typeDelegates.keySet()) {
      if (type.viewType == holder.getItemViewType()) {
        typeDelegates.get(type).bindViewHolder( holder,  position,  item);
      }
    }
  }

  @Override public int getItemViewType(int position) {
    List<Object> items = getItems();
    if (position < 0 || position >= items.size()) {
      return -1;
    }
    Object item = items.get(position);
    Class<?> itemClass;
    for (ItemType type : typeDelegates.keySet()) {
      itemClass = type.itemClass;
      // If an item matches several registered classes, the first match in HashMap order wins,
      // which need not be the first registered.
      if (itemClass.isInstance(item)) {
        return type.viewType;
      }
    }
    return -1;
  }

  public int registerType(Class<?> itemClass, ItemDelegate delegate) {
    // Numbers come from the map size at registration, so the first class gets 0, the second 1, and
    // so on.
    ItemType type = new ItemType(itemClass, typeDelegates.size());
    typeDelegates.put(type, delegate);
    return type.viewType;
  }
}

package com.ralnorio.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list adapter that makes its holders in newViewHolder and changes one row by its item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<T, VH> {

    public abstract VH newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    @Override
    public VH createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Holder creation goes through newViewHolder, which each subclass supplies.
        return newViewHolder(parent, viewType, inflater);
    }

    public void removeItem(T item) {
        remove(item);
    }

    public void updateItem(T item) {
        refresh(item);
    }
}

/*
 * Supplies a RecyclerView with a fixed ten rows that all inflate the same layout resource; binding
 * does nothing unless a subclass overrides bindItem.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.LayoutViewHolder> {

    @LayoutRes
    int layoutRes;

    @Override
    public void onBindViewHolder(LayoutViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public LayoutAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public LayoutViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout's own params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new LayoutViewHolder(itemView);
    }

    public void bindItem(LayoutViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count, not tied to any data.
        return 10;
    }

    public class LayoutViewHolder extends RecyclerView.ViewHolder {

        public LayoutViewHolder(View itemView) {
            super(itemView);
        }
    }
}

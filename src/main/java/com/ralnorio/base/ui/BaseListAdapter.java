/*
 * A RecyclerView adapter over a List that subclasses fill by creating and binding view holders;
 * each add, remove, refresh or move edits the list and sends the matching fine-grained
 * notification. The list passed in or set is kept, not copied, and getItems returns that same
 * list, so changes made outside reach the adapter without any notification. An optional fade-in
 * animates each position the first time it is bound.
 */
package com.ralnorio.base.ui;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** 基础列表数据 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ItemCollection<T> {

    private List<T> items;
    private boolean animationEnabled;
    /**
     * Highest position already faded in; it starts at -1 so that position 0 animates first, and it
     * is not reset by clear or setItems.
     */
    private int lastAnimatedPosition = -1;

    public BaseListAdapter(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public BaseListAdapter() {
        this(null);
    }


    public abstract VH createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater);

    public abstract void bindItem(VH holder, int position, T item);

    @Override
    public void setItems(List<T> itemList) {
        // Null is ignored, and a list equal element by element to the current one is skipped,
        // including the current list after it was mutated in place.
        if(itemList!=null && !items.equals(itemList)) {
            this.items = itemList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(T item) {
        if (item != null) {
            int position = items.size();
            items.add(item);
            notifyItemRangeInserted(position, 1);
        }
    }

    public void remove(T item) {
        if (item != null) {
            // indexOf finds the first equal element, so with duplicates only that one is removed.
            int position = items.indexOf(item);
            if (isValidPosition(position)) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void refresh(T item) {
        if (item != null) {
            int position = items.indexOf(item);
            if (isValidPosition(position)) {
                notifyItemChanged(position);
            }
        }
    }

    public void move(T item, int toPosition) {
        if (item != null) {
            int position = items.indexOf(item);
            // toPosition is checked against the size before removal. Moving A to 2 in [A, B, C]:
            // removing gives [B, C], and inserting at 2 gives [B, C, A].
            if (isValidPosition(position) && isValidPosition(toPosition)) {
                items.add(toPosition, items.remove(position));
                notifyItemMoved(position, toPosition);
            }
        }
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    @Override
    public void addAll(@NonNull Collection<T> collections) {
        // Insertion starts at the old size and counts collection.size() items.
        int position = items.size();
        items.addAll(collections);
        notifyItemRangeInserted(position, collections.size());
    }


    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    public boolean isNotEmpty() {
        return !items.isEmpty();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position, items.get(position));
        animateItem(holder, position);
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;

    }

    protected void animateItem(VH holder, int position) {
        // Only positions beyond the last animated one fade in, over 120 ms; scrolling back up
        // shows them at once.
        if (animationEnabled && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;

            holder.itemView.setAlpha(0);
            holder.itemView.animate().alpha(1f).setDuration(120).start();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public List<T> getItems() {
        return items;
    }

    /**
     * Uses equals for both identity and contents, so an item that changes in place while staying
     * equal is reported as the same.
     */
    class DiffCallback extends DiffUtil.Callback {
        private List<T> oldItems;
        private List<T> newItems;

        public DiffCallback(List<T> oldItems, List<T> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }
    }

}

/*
 * Shows keyword suggestions as text rows and reports a tapped row to the owning fragment. The base
 * adapter calls newViewHolder and the untyped bindItem, which casts the holder and the item, so
 * every item set on this adapter must be a String. Each holder's click listener reads the row's
 * current text rather than a stored item, so the keyword sent is whatever bindName last set.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.fragment.SearchThinkFragment;

public class SearchThinkAdapter extends BaseRecyclerAdapter {

    private final SearchThinkFragment fragment;

    public SearchThinkAdapter(SearchThinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself.
        return new ViewHolder(inflater.inflate(R.layout.item_master_search_think, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        // A non-String item fails here with a ClassCastException.
        bindItem((ViewHolder) holder, position, (String) data);
    }

    public void bindItem(ViewHolder holder, int position, String data) {
        holder.bindName(data);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this::onItemClick);
        }

        // Passes the tapped suggestion back to the fragment
        void onItemClick(View view) {
            String name = this.name.getText().toString();
            fragment.onKeywordSelected(name);
        }

        public void bindName(String name) {
            this.name.setText(name);
        }
    }
}

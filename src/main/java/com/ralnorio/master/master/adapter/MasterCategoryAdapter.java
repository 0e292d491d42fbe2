/*
 * Adapts a list of Master items into rows that each hold one CategoryItemView.
 * createItemViewHolder inflates the category row layout and wraps it in a ViewHolder, and bindItem
 * hands the master at a position to that holder, which passes it on to
 * CategoryItemView.bindMaster.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.widget.CategoryItemView;

public class MasterCategoryAdapter extends BaseListAdapter<Master, RecyclerView.ViewHolder> {

    private final BaseFragment fragment;

    public MasterCategoryAdapter(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Master item) {
        // The cast holds because createItemViewHolder only ever returns this ViewHolder type.
        bind((ViewHolder) holder, position, item);
    }


    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_master_add_category_list, parent, false));
    }

    public void bind(ViewHolder holder, int position, Master item) {
        holder.bind(item);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.itemView)
        CategoryItemView mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Master master) {
            mItemView.bindMaster(master);
        }
    }
}

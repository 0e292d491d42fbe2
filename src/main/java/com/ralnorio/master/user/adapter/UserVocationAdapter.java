/*
 * Shows a list of vocation names that allows one selection at a time. A row tap or selectPosition
 * records the position, reports it to the owning fragment through onItemSelected, and rebinds
 * every row. After that, only the selected row shows its mark.
 */
package com.ralnorio.master.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.user.activity.EditUserVocationActivity;

public class UserVocationAdapter extends BaseRecyclerAdapter<String, UserVocationAdapter.ViewHolder> {
    private EditUserVocationActivity.UserVocationFragment fragment;
    /**
     * Until the first selection, no row shows the mark, whatever value selectedPosition holds.
     */
    private boolean hasSelection = false;
    /**
     * This starts at 0, but it has no meaning until hasSelection is true.
     */
    private int selectedPosition;

    public UserVocationAdapter(EditUserVocationActivity.UserVocationFragment fragment) {
        this.fragment = fragment;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        hasSelection = true;
        fragment.onItemSelected(selectedPosition);
        // A full refresh is needed because both the previously marked row and the new one must
        // rebind.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_vocation, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, String item) {
        holder.bind(item, position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sel)
        ImageView mIvSel;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        final void onItemClick(View view) {
            hasSelection = true;
            // The holder's current adapter position is used, not the position it was bound with,
            // so the value is right even after list changes.
            selectedPosition = getAdapterPosition();
            fragment.onItemSelected(selectedPosition);
            notifyDataSetChanged();
        }

        public void bind(String item, int position) {
            mTvName.setText(item);
            // For example, after tapping row 2, only the row bound at position 2 stays visible,
            // and all other rows are set to GONE.
            mIvSel.setVisibility(hasSelection && position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }
}

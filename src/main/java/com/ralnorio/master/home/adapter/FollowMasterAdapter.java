/*
 * Shows the followed masters as a row of avatars whose first slot is a fixed entry for adding
 * more. setData prepends a placeholder Master, so after it runs adapter position 0 holds that
 * entry and later positions hold real masters. ViewHolder.bind and onItemClick both branch on
 * position 0 to choose the look and the action. The fragment supplies the context for colors, the
 * Glide requests and the routing used on click.
 */
package com.ralnorio.master.home.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;

import java.util.ArrayList;
import java.util.List;

public class FollowMasterAdapter extends BaseRecyclerAdapter {

    /**
     * Read in the constructor for its context, so the fragment must be able to return a context
     * when the adapter is created.
     */
    private final BaseFragment fragment;
    /**
     * Name color of the add entry; contentColor is used for real masters.
     */
    private final int titleColor;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return newViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object model) {
        bindMaster((ViewHolder) holder, position, (Master) model);
    }

    private final int contentColor;

    public FollowMasterAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        titleColor = ContextCompat.getColor(this.fragment.getContext(), R.color.color_222222);
        contentColor = ContextCompat.getColor(this.fragment.getContext(), R.color.color_444444);
    }

    /**
     * A null list is replaced by an empty one, so the add entry still shows on its own. The
     * placeholder goes into the list that was passed in, so a caller's list of three masters
     * becomes four items with the placeholder at index 0. An unmodifiable list would throw on add.
     */
    @Override
    public void setData(List data) {
        if (data == null) {
            data = new ArrayList();
        }
        // The first entry is the "add" item that opens the master picker
        Master master = new Master();
        master.setName("添加");
        data.add(0, master);
        super.setData(data);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_follow_master, parent, false));
    }

    public void bindMaster(ViewHolder holder, int position, Master master) {
        holder.bind(master);
    }

    public class ViewHolder extends BaseViewHolder {

        private Master master;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number_new)
        public TextView numberNew;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target. Position is read when the click happens, not when
            // the holder is created, so a recycled or moved row acts on its current slot.
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        final void onItemClick(View view) {
            int position = getAdapterPosition();
            // Position 0 opens the picker; any other position acts on the master bound to this
            // holder.
            if (position == 0) {
                Navigator.open(fragment.getContext(), 1, 0);
            } else {
                // Stores the current article count as the last viewed count, and refreshItem
                // redraws this row before the detail page opens.
                master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
                refreshItem(master);
                fragment.route("master/detail").with("id", master.getId()).navigate();
            }
        }

        public void bind(Master model) {
            // master is kept for onItemClick. The position from bindMaster is not used; the
            // add-entry check reads getAdapterPosition instead.
            master = model;
            name.setText(model.getName());

            if (getAdapterPosition() == 0) {
                Glide.with(fragment)
                        .load(R.drawable.ic_master_add)
                        .into(avatar);

                name.setTextColor(titleColor);
                numberNew.setVisibility(View.GONE);
            } else {
                Glide.with(fragment)
                        .load(model.getAvatar())
                        .into(avatar);

                name.setTextColor(contentColor);

                int new_ = master.getNewArticleCount();
                // A count of 5 shows "+5", while zero or less hides the badge. Visibility is set
                // in every branch because holders are reused across rows.
                if (new_ > 0) {
                    numberNew.setVisibility(View.VISIBLE);
                    numberNew.setText("+" + new_);
                } else {
                    numberNew.setVisibility(View.GONE);
                }
            }
        }

    }
}

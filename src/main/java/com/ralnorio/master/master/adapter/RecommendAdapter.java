/*
 * Lists recommended Master items and records which ones the user picks to follow. Each row shows
 * avatar, name, description and follower count. Tapping a row's follow button adds that master to
 * selectedMasters or removes it, adjusts the shown count, and asks RecommendActivity to update its
 * start button. selectedMasters is shared by all rows, and the activity reads the choice through
 * getSelectedMasters.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.RecommendActivity;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseListAdapter<Master, RecyclerView.ViewHolder> {

    private final RecommendActivity activity;
    /**
     * One list shared by every ViewHolder. It starts empty, and its entries are matched by equals.
     */
    private List<Master> selectedMasters = new ArrayList<>();

    public RecommendAdapter(RecommendActivity activity){
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Master item) {
        bind((ViewHolder) holder, position, item);
    }


    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_recommend, parent, false));
    }

    public void bind(ViewHolder holder, int position, Master item) {
        holder.bind(item);
    }


    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the adapter and
     * changes made by the adapter show up for the caller.
     */
    @NonNull
    public List<Master> getSelectedMasters() {
        return selectedMasters;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.follow)
        FollowNumberView follow;

        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Master master) {
            this.master = master;
            // The avatar load is tied to the avatar view's context rather than to a fragment.
            com.bumptech.glide.Glide.with(avatar.getContext())
                    .load(this.master.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo))
                    .into(avatar);
            name.setText(this.master.getName());
            desc.setText(this.master.getDesc());
            follow.setNumber(this.master.getSubscribeCount());
        }

        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton btn){
            // The branch follows the button's followed state at the moment of the click.
            if (btn.isFollowed()) {
                // A recycled row can still show another master's state, so a master already in
                // the list is not added again.
                if (!selectedMasters.contains(master)) {
                    selectedMasters.add(master);
                    follow.increment();
                }
            }else if (selectedMasters.remove(master)) {
                // Removes one occurrence, matched by equals.
                // When the list becomes empty, the toast asks the user to follow at least one
                // master. The unfollow still goes ahead.
                if (selectedMasters.size() < 1) {
                    activity.showToast("至少追踪一位大佬");
                }
                follow.decrement();
            }
            // Runs after every tap, even when nothing changed. For example, unfollowing a master
            // that was never selected makes remove return false and leaves the count alone, yet
            // this call still happens.
            activity.updateStartButton();
        }
    }
}

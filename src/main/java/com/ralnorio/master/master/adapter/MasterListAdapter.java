/*
 * Shows a list of Master items as rows with avatar, name, description, article count, follower
 * count and a follow button, and turns row taps into actions. The adapter inflates each row and
 * hands the master to a static ViewHolder, which keeps the fragment for image loading and
 * navigation. A tap on the content opens the master's detail page. A tap on the follow button
 * updates the master's subscribe flag, the shown follower count and MasterRepository, and shows a
 * NotificationDialog when following.
 */
package com.ralnorio.master.master.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

public class MasterListAdapter extends BaseListAdapter<Master, RecyclerView.ViewHolder> {

    private final BaseFragment fragment;

    public MasterListAdapter(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Master item) {
        // The cast holds because createItemViewHolder only returns this ViewHolder.
        bind((ViewHolder) holder, position, item);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_master_add_list, parent, false));
    }

    public void bind(ViewHolder holder, int position, Master item) {
        holder.bind(item);
    }

    static public class ViewHolder extends BaseViewHolder {

        private final BaseFragment fragment;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.follow)
        FollowNumberView follow;
        @BindView(R.id.follow_btn)
        FollowButton followBtn;

        /**
         * Set by bind and read by both click handlers, so they rely on bind having run for this
         * row.
         */
        private Master master;

        public ViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
        }

        public void bind(Master master) {
            this.master = master;
            follow.setNumber(master.getSubscribeCount());
            name.setText(master.getName());
            desc.setText(master.getDesc());
            number.setText(master.getArticleCountString()+"篇言论");
            followBtn.setFollowed(this.master.isSubscribe());
            // Glide is tied to the fragment, so the avatar load follows the fragment's lifecycle;
            // the placeholder shows until the image arrives.
            com.bumptech.glide.Glide.with(fragment)
                    .load(this.master.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo))
                    .into(avatar);
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            fragment.newToastBuilder("master/detail")
                    .with("id", master.getId())
                    .open();
        }

        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton btn){
            // The master's subscribe flag copies the button's current followed state, and the
            // branch below follows that same state.
            master.setSubscribe(btn.isFollowed());
            if (btn.isFollowed()) {
                // btn.getContext() must be an Activity, or the cast throws before the dialog, the
                // count change or the repository call can happen.
                new NotificationDialog((Activity)btn.getContext(), master)
                        .withOnDismissListener(FollowDismissListener.create(btn))
                        .show();
                follow.increment();
                MasterRepository.getInstance().subscribeMaster(master);
            }else{
                follow.decrement();
                MasterRepository.getInstance().unsubscribeMaster(master);
            }
        }
    }
}

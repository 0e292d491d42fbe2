/*
 * Recycler adapter showing themes with avatar, name, description, subscriber count and a follow
 * toggle. Each holder keeps the fragment for image loading and navigation plus the last bound
 * theme. Row taps open the theme detail with its id; follow taps copy the button state into the
 * theme, adjust the shown count by one and call the matching subscribe or unsubscribe API.
 */
package com.ralnorio.master.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class DiscoverAddThemeAdapter extends BaseRecyclerAdapter<Theme, DiscoverAddThemeAdapter.ViewHolder> {

    /**
     * Passed to every holder, which uses it for image loading and for opening the detail route.
     */
    private BaseFragment fragment;

    public DiscoverAddThemeAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_theme_more, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme theme) {
        holder.bind(theme);
    }

    public static class ViewHolder extends BaseViewHolder {

        private BaseFragment fragment;
        /**
         * Set in bind; onItemClick and onFollowClick read it, so both rely on bind having run
         * before the first tap.
         */
        private Theme theme;

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.follow_btn)
        FollowButton mFollowBtn;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.number)
        FollowNumberView mNumber;

        public ViewHolder(BaseFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
            view.setOnClickListener(v -> onItemClick(v));
        }

        final void onItemClick(View v) {
            fragment.newToastBuilder("theme/detail").with("id", theme.getId()).open();
        }

        public void bind(Theme theme) {
            this.theme = theme;
            // 显示头像
            ImageLoader.with(fragment).load(theme.getAvatarUrl()).placeholder(R.mipmap.ic_preload_photo).into(mAvatar);
            // 主题标题描述
            mTitle.setText(theme.getName());
            // 显示主题的描述内容
            mName.setText(theme.getContent());
            // 主题的关注数目
            mNumber.setNumber(theme.getSubscribeCount());
            // 设置主题的关注按钮是是否被关注
            mFollowBtn.setFollowed(theme.isSubscribe());
        }

        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton view) {
            // The button's current followed state is copied into the theme and also picks the
            // branch: followed adds one to the shown count and subscribes, otherwise it subtracts
            // one and unsubscribes.
            theme.setSubscribe(view.isFollowed());
            if (view.isFollowed()) {
                mNumber.increment();
                // 点击请求，关注主题接口
                MasterApi2.getInstance().subscribeTheme(theme);
            } else {
                mNumber.decrement();
                // 点击请求，取消关注主题接口
                MasterApi2.getInstance().unsubscribeTheme(theme);
            }
        }
    }
}

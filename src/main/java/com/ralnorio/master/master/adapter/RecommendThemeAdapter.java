/*
 * Lists recommended themes, each with a follow button, and keeps the user's chosen themes in a
 * separate list that the activity reads through getThemes. A follow click adds or removes the
 * row's theme, adjusts the subscriber count shown on the row and asks the activity to refresh its
 * start button. Binding marks a row as followed when its theme is in that list.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.RecommendThemeActivity;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendThemeAdapter extends BaseRecyclerAdapter<Theme, RecommendThemeAdapter.ViewHolder> {

    private final RecommendThemeActivity activity;
    /**
     * Holds the selected themes, independent of the adapter's items. It starts empty, so no row
     * shows as followed until it is clicked.
     */
    private List<Theme> themes = new ArrayList<>();

    public RecommendThemeAdapter(RecommendThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_theme_recommend, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme theme) {
        holder.bindTheme(theme);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.avatar)
        ImageView mAvatar;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.number)
        FollowNumberView mNumber;

        @BindView(R.id.follow_btn)
        FollowButton mFollowBtn;

        private Theme theme;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTheme(Theme theme) {
            this.theme = theme;
            ImageLoader.with(activity)
                    .load(this.theme.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .into(mAvatar);
            mName.setText(this.theme.getContent());
            mTitle.setText(this.theme.getName());
            mNumber.setNumber(this.theme.getSubscribeCount());
            // This uses List.contains, so selection depends on Theme.equals. A recycled holder
            // takes its state from this list rather than from the button's previous state.
            mFollowBtn.setFollowed(themes.contains(this.theme));
        }

        @OnClick(R.id.follow_btn)
        public void onFollowClick(FollowButton button) {
            // Reads the button's state as it stands when the click arrives; a followed button adds
            // the theme and raises the count by one.
            if (button.isFollowed()) {
                themes.add(theme);
                mNumber.increment();
            } else {
                themes.remove(theme);
                // Removing the last theme empties the list and shows a toast, but the removal and
                // the decrement still happen.
                if (themes.size() < 1) {
                    activity.showToast("至少追踪一个主题");
                }
                mNumber.decrement();
            }
            // Runs on both branches, so the activity always sees the updated list.
            activity.updateStartButton();
        }
    }

    @NonNull
    public List<Theme> getThemes() {
        // Returns the field itself, so changes made by the caller affect how rows are bound.
        return themes;
    }
}

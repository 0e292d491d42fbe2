/*
 * Lists themes as article cards. Each row shows the theme's avatar, name, expert, title, view
 * count and update time, and a rounded head image only when the title is short and an image URL
 * exists. A tap on the row opens SpeechDetailActivity with the adapter's data list and the tapped
 * theme. A tap on the title area routes to the theme detail page by id. The title text's selected
 * state follows ArticleApi's read flag for the theme's article source.
 */
package com.ralnorio.master.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.ImageUrlHelper;
import com.ralnorio.base.util.TextLineUtils;
import com.ralnorio.base.util.glide.CornerTransformation;
import com.ralnorio.master.R;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.home.model.Theme;
import com.ralnorio.master.master.api.ArticleApi;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class ThemeAdapter extends BaseRecyclerAdapter {
    /**
     * Passed to each holder, which keeps its own reference for image loading, starting activities
     * and routing.
     */
    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return newViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object model) {
        bindTheme((ViewHolder) holder, position, (Theme) model);
    }

    public ThemeAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_home_theme, parent, false));
    }

    public void bindTheme(ViewHolder holder, int position, Theme model) {
        // The full data list is passed along, but bind only reads model; the click handler calls
        // getData again when tapped.
        holder.bind(getData(), model);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.item_img)
        ImageView mItemImg;
        private Theme theme;
        private BaseFragment fragment;

        public ViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            // A tap inside ll_title is handled by that view's own listener, so only taps elsewhere
            // on the row reach onItemClick.
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        final void onItemClick(View view) {
            // Passes the adapter's current data list, read when tapped, together with the theme
            // bound to this holder.
            fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(), getData(), theme));
        }

        public void bind(List<Theme> dataList, Theme model) {
            // theme is kept for both click handlers.
            theme = model;
            ImageLoader.with(fragment)
                    .load(model.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .into(mItemPhoto);

            mItemTitle.setText(model.getName());
            mItemName.setText(model.getExpertName());
            mItemContent.setText(model.getTitle());
            mItemLabel.setText("阅读 " + model.getViewCount() + "     " + model.getUpdateTime());

            // The head image is only shown when the title fits in three lines
            int lineCount = TextLineUtils.getLineCount(model.getTitle(), mItemContent, 145);
            // A title measured at 3 lines counts as short; 4 or more does not.
            boolean short_ = lineCount <= 3;
            boolean hasHeadImg = EmptyUtils.isNotEmpty(model.getHeadImgUrl());
            // Visibility is set on every bind, so a recycled row that showed an image hides it
            // when the new theme has a long title or no URL.
            mItemImg.setVisibility(short_ && hasHeadImg ? View.VISIBLE : View.GONE);

            if (hasHeadImg && short_) {
                // Loads only when the image is shown. The URL is resized through ImageUrlHelper to
                // 90dp in pixels, for example 270 px on a 3x screen, then drawn with 3-unit
                // rounded corners and a 500 ms cross-fade.
                ImageLoader.with(fragment)
                        .load(ImageUrlHelper.getInstance().resize(model.getHeadImgUrl(), SizeUtils.dp2px(90)))
                        .placeholder(R.mipmap.ic_preload_head)
                        .transform(new CornerTransformation(3))
                        .transition(new DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }

            // Set to true or false on each bind from ArticleApi, so a reused row does not keep the
            // previous theme's state.
            mItemContent.setSelected(ArticleApi.getInstance().isArticleRead(theme.getArticleSourceId()));
        }

        @OnClick(R.id.ll_title)
        public void onTitleClick() {
            // Routes by the theme id, not the article source id used for the read check.
            fragment.route("theme/detail").with("id", theme.getId()).navigate();
        }
    }
}

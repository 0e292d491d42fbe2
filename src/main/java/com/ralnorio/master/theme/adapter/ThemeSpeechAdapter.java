/*
 * Renders article rows for speech themes using ThemeAdapter's layout but arranged differently. The
 * title view shows the expert name, the name view is hidden, and a tap anywhere on the row opens
 * article/detail. The image size and head-image request options are computed once in the
 * constructor and reused by every bind. The avatar is loaded through Glide directly with a
 * placeholder.
 */
package com.ralnorio.master.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.theme.model.Theme;

public class ThemeSpeechAdapter extends BaseRecyclerAdapter<Theme, ThemeSpeechAdapter.ViewHolder> {

    /**
     * Pixel size for 90dp, passed to ImageUrlBuilder so every head-image request asks for the same
     * size.
     */
    private final int imageSize;
    private BaseFragment fragment;
    private com.bumptech.glide.request.RequestOptions requestOptions;

    public ThemeSpeechAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        imageSize = SizeUtils.dp2px(90);
        // Built once and shared by all rows. It rounds corners with 3 and shows ic_preload_head
        // until the image loads.
        requestOptions = RequestOptions.bitmapTransform(new RoundCornerTransformation(3))
                .placeholder(R.mipmap.ic_preload_head);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_img)
        ImageView mItemImg;
        @BindView(R.id.item_name)
        TextView mItemName;

        private Theme theme;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding adds no listeners, so every tap on the row, including the title area,
            // goes to openDetail.
            itemView.setOnClickListener(v -> {
                openDetail(v);
            });
        }

        public void bind(Theme theme) {
            // Stored before loading because openDetail reads it.
            this.theme = theme;
            Glide.with(fragment).load(this.theme.getAvatarUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo)).into(mItemPhoto);
            // Hidden on every bind, because the expert name goes into mItemTitle instead.
            mItemName.setVisibility(View.GONE);
            mItemTitle.setText(this.theme.getExpertName());
            mItemContent.setText(this.theme.getTitle());
            mItemLabel.setText("阅读 " + this.theme.getViewCount() + "   " + this.theme.getUpdateTime());
            //标题不超过3行时才显示头图
            int line = ViewUtils.countLines(this.theme.getTitle(), mItemContent, 145);
            // As in ThemeAdapter, a title of 4 or more lines, or an empty head URL, leaves the
            // image GONE.
            boolean isone = line <= 3;
            boolean loadImg = EmptyUtils.isNotEmpty(this.theme.getHeadImgUrl());
            mItemImg.setVisibility(isone && loadImg ? View.VISIBLE : View.GONE);
            if (loadImg && isone) {
                // Reuses the shared size and options and crossfades the image in over 500 ms.
                Glide.with(fragment).load(ImageUrlBuilder.getInstance().build(this.theme.getHeadImgUrl(), imageSize)).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade(500)).into(mItemImg);
            }
            // The selected state follows whether MasterApi2 reports this article source id as
            // read.
            mItemContent.setSelected(MasterApi2.getInstance().isRead(this.theme.getArticleSourceId()));
        }

        /**
         * Reads the theme from the last bind, then sends the article URL, source id and expert id.
         */
        final void openDetail(View v) {
            // Opens the tapped article in the program's article screen.
            fragment.newToastBuilder("article/detail").with("article_url", theme.getArticleUrl())
                    .with("article_id", theme.getArticleSourceId()).with("master_id", theme.getExpertId()).open();
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_theme, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme theme) {
        holder.bind(theme);
    }
}

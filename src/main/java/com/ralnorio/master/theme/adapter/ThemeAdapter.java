/*
 * Renders article rows for themes. Each row shows the theme name, expert name, article title and a
 * read-count label, plus a head image only when the title is short enough. Tapping the row opens
 * article/detail with the article URL, source id and expert id. Tapping the ll_title area opens
 * theme/detail with the theme id. Both handlers read the Theme stored by bind. The fragment is
 * passed into each holder for image loading and navigation.
 */
package com.ralnorio.master.theme.adapter;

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
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class ThemeAdapter extends BaseRecyclerAdapter<Theme, ThemeAdapter.ViewHolder> {

    private BaseFragment fragment;

    public ThemeAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_title)
        TextView mItemTitle;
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

        /**
         * The holder keeps its own reference to the fragment passed here.
         */
        public ViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            // This listener covers the row. The binding gives ll_title its own listener, so taps
            // there go to onTitleClick instead.
            itemView.setOnClickListener(v -> {
                openDetail(v);
            });
        }

        final void openDetail(View v) {
            // Opens the tapped article in the program's article screen.
            fragment.newToastBuilder("article/detail").with("article_url", theme.getArticleUrl())
                    .with("article_id", theme.getArticleSourceId()).with("master_id", theme.getExpertId()).open();
        }

        public void bind(List<Theme> list, Theme theme) {
            // Stored first because both click handlers read it.
            this.theme = theme;

            ImageLoader.with(fragment).load(theme.getAvatarUrl()).placeholder(R.mipmap.ic_preload_photo).into(mItemPhoto);
            mItemTitle.setText(theme.getName());
            mItemName.setText(theme.getExpertName());
            mItemContent.setText(theme.getTitle());
            // For a view count of 120, the label is "阅读 120" followed by five spaces and the
            // update time as returned.
            mItemLabel.setText("阅读 " + theme.getViewCount() + "     " + theme.getUpdateTime());
            //标题不超过3行时才显示头图
            int line = ViewUtils.countLines(theme.getTitle(), mItemContent, 145);
            // Lines are counted for the title in mItemContent with the argument 145. A title of 3
            // lines keeps the image, and one of 4 hides it.
            boolean isone = line <= 3;
            boolean loadImg = EmptyUtils.isNotEmpty(theme.getHeadImgUrl());
            // Visibility is set on every bind, not only when showing, because a recycled holder
            // may still be VISIBLE from an earlier row.
            mItemImg.setVisibility(isone && loadImg ? View.VISIBLE : View.GONE);
            if (loadImg && isone) {
                // Requests the head image at the pixel size of 90dp through ImageUrlBuilder,
                // rounds its corners with 3, and crossfades it in over 500 ms.
                ImageLoader.with(fragment).load(ImageUrlBuilder.getInstance().build(theme.getHeadImgUrl(), SizeUtils.dp2px(90))).placeholder(R.mipmap.ic_preload_head)
                        .transform(new RoundCornerTransformation(3))
                        .transition(new DrawableTransitionOptions().crossFade(500)).into(mItemImg);
            }
            // The selected state follows whether MasterApi2 reports this article source id as
            // read.
            mItemContent.setSelected(MasterApi2.getInstance().isRead(this.theme.getArticleSourceId()));
        }

        /**
         * The binding class wires this method to ll_title.
         */
        @OnClick(R.id.ll_title)
        public void onTitleClick() {
            fragment.newToastBuilder("theme/detail")
                    .with("id", theme.getId())
                    .open();
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // There is a single view type, so every row inflates item_home_theme.
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_home_theme, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme theme) {
        holder.bind(getItems(), theme);
    }
}

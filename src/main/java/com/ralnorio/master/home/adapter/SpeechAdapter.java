/*
 * Lists Article items as rows showing the author photo and name, post date, title, read and
 * collect counts, and an optional head image. Tapping the row opens the article detail page
 * through HolderClickListener. Tapping the author photo or name opens that author's master page
 * instead. The holder is static and receives the fragment explicitly, and it uses the fragment
 * both for Glide loads and for navigation.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.ImageCacheManager;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;

public class SpeechAdapter extends BaseListAdapter<Article, RecyclerView.ViewHolder> {

    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return newViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Article item) {
        // The cast makes Java pick the ViewHolder overload below, so this call does not recurse
        // into itself.
        bindItem((ViewHolder) holder, position, item);
    }

    public SpeechAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false));
    }

    public void bindItem(ViewHolder holder, int position, Article item) {
        holder.bind(item);
    }

    public static class ViewHolder extends BaseViewHolder {
        private Article article;
        private BaseFragment fragment;

        @BindView(R.id.item_photo)
        ImageView mItemPhoto;

        @BindView(R.id.item_name)
        TextView mItemName;

        @BindView(R.id.item_date)
        TextView mItemDate;

        @BindView(R.id.item_content)
        TextView mItemContent;

        @BindView(R.id.item_label)
        TextView mItemLabel;

        @BindView(R.id.item_img)
        ImageView mItemImg;

        public ViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            // There is one listener for each holder, and it reads the article field when clicked,
            // so it opens whichever article was bound last.
            itemView.setOnClickListener(HolderClickListener.of(this));
        }

        /*package*/
        void openArticle(View view) {
            // article is set only in bind, so this relies on the holder having been bound before
            // its row is tapped.
            fragment.newToastBuilder("article/detail")
                    .with("article_url", article.getArticleUrl())
                    .with("article_id", article.getSourceId())
                    .with("master_id", article.getExpertId())
                    .open();
        }

        public void bind(Article article1) {
            this.article = article1;

            Glide.with(fragment).load(this.article.getAvatarUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo)).into(mItemPhoto);
            mItemName.setText(this.article.getAuthor());
            mItemDate.setText(this.article.getPostDateString());
            mItemContent.setText(this.article.getTitle());
            // The read count and the collect count share one label, separated by two spaces.
            mItemLabel.setText("阅读 " + this.article.getViewCount() + "  收藏 " + this.article.getCollectCount());

            // The title's line count as reported by ViewUtils.countLines for mItemContent decides
            // whether there is room for the head image.
            int lineCount = ViewUtils.countLines(this.article.getTitle(), mItemContent, 145);
            boolean shorterThan3Lines = lineCount <= 3;

            boolean haveHeadImg = EmptyUtils.isNotEmpty(this.article.getHeadImgUrl());
            // The image shows only when the title fits in three lines and a head image URL exists;
            // for example, a four-line title hides it even with a URL.
            mItemImg.setVisibility(shorterThan3Lines && haveHeadImg ? View.VISIBLE : View.GONE);
            if (haveHeadImg && shorterThan3Lines) {
                // A resized URL for 90 dp converted to pixels is requested, and the image gets
                // rounded corners, a head placeholder and a 500 ms cross-fade.
                int maxSide = SizeUtils.dp2px(90);

                String resizeUrl = ImageCacheManager.getInstance().buildResizeUrl(article.getHeadImgUrl(), maxSide);
                Glide.with(fragment)
                        .load(resizeUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundCornerTransformation(3)).placeholder(R.mipmap.ic_preload_head))
                        .transition(new DrawableTransitionOptions()
                                .crossFade(500)
                        )
                        .into(mItemImg);
            }
        }

        @OnClick({R.id.item_photo, R.id.item_name})
        public void onTitleClick() {
            // 单击作者打开大师页
            fragment.newToastBuilder("master/detail")
                    .with("id", article.getExpertId())
                    .open();
        }
    }
}

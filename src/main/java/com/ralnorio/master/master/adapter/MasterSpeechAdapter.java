/*
 * Shows a list of Article items as rows with post date, title, read and collect counts, and an
 * optional head image. The adapter builds one set of RequestOptions and a target pixel size up
 * front and shares them across all rows. Each inner ViewHolder keeps the bound article, so a tap
 * on the row can open the article detail page with its URL, source id and master id.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.ImageCacheManager;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;

public class MasterSpeechAdapter extends BaseListAdapter<Article, RecyclerView.ViewHolder> {

    private BaseFragment fragment;
    private final int imageSize;
    private RequestOptions requestOptions;

    public MasterSpeechAdapter(BaseFragment fragment){
        this.fragment = fragment;
        // 90 dp is converted to pixels once for the screen density, and bind passes the result to
        // buildResizeUrl.
        this.imageSize = SizeUtils.dp2px(90);
        requestOptions =  RequestOptions.bitmapTransform(new RoundCornerTransformation(3))
                .placeholder(R.mipmap.ic_preload_head);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Article item) {
        bind((ViewHolder) holder, position, item);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_speech, parent, false));
    }

    public void bind(ViewHolder holder, int position, Article item) {
        holder.bind(item);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.item_img)
        ImageView mItemImg;

        private Article item;
        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is set once per holder but reads item at click time, so it opens
            // whichever article was bound last.
            itemView.setOnClickListener(this::openArticle);
        }

        void openArticle(View view){
            MasterSpeechAdapter.this.fragment.newToastBuilder("article/detail")
                    .with("article_url", item.getArticleUrl())
                    .with("article_id", item.getSourceId())
                    .with("master_id", item.getExpertId())
                    .open();
        }

        public void bind(Article article) {
            this.item = article;
            mTime.setText(article.getPostDateString());
            mItemContent.setText(article.getTitle());
            mItemLabel.setText("阅读 "+article.getViewCount()+"  收藏 "+article.getCollectCount());

            // The title's line count, measured against mItemContent, decides whether the image is
            // shown beside it.
            int lineCount = ViewUtils.countLines(article.getTitle(), mItemContent, 145);
            boolean shortTitle = lineCount <= 3;
            boolean hasHeadImg = EmptyUtils.isNotEmpty(article.getHeadImgUrl());
            // For example, a two-line title with a head image URL shows and loads the image. A
            // four-line title, or a null or empty URL, hides the image and starts no load.
            mItemImg.setVisibility(shortTitle && hasHeadImg ? View.VISIBLE : View.GONE);
            if (hasHeadImg && shortTitle) {
                // Glide is tied to the fragment's lifecycle. The URL asks for an image sized to
                // imageSize, and the placeholder crossfades to it over 500 ms.
                com.bumptech.glide.Glide.with(MasterSpeechAdapter.this.fragment)
                        .load(ImageCacheManager.getInstance().buildResizeUrl(article.getHeadImgUrl(), imageSize))
                        .apply(requestOptions)
                        .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }
        }
    }
}

/*
 * Shows articles as rows with the author, title, view count, date and an optional head image. Each
 * holder receives the adapter's whole item list along with its own article. Tapping a row opens
 * SpeechDetailActivity with that list and article, while tapping the photo or name routes to the
 * author's detail page using the expert id. markRead is on by default and makes the title's
 * selected state follow the article's read flag.
 */
package com.ralnorio.master.master.adapter;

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
import com.ralnorio.base.util.ColorUtils;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.image.MemoryCache;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.master.model.Article;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class SpeechAdapter extends BaseRecyclerAdapter<Article, SpeechAdapter.ViewHolder> {

    private BaseFragment fragment;
    /**
     * These fields are static, so every adapter and holder shares them, and each new adapter
     * replaces them.
     */
    private static MemoryCache cropTransform;
    private static DrawableTransitionOptions fadeOptions;
    private boolean markRead;

    public SpeechAdapter(BaseFragment fragment) {
        this(fragment, true);
    }

    public SpeechAdapter(BaseFragment fragment, boolean markRead) {
        this.fragment = fragment;
        // Reset on every construction; a holder uses whichever instance is current when bind runs.
        cropTransform = new MemoryCache(3);
        // A Glide cross-fade lasting 500 ms for head images.
        fadeOptions = new DrawableTransitionOptions().crossFade(500);
        this.markRead = markRead;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The holder is a static class, so the fragment and markRead are passed in rather than
        // read from the adapter.
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false), markRead);
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Article speech) {
        // Passes the live item list, so a later openDetail sees the list as it is at that moment.
        holder.bind(getItems(), speech);
    }

    public static class ViewHolder extends BaseViewHolder {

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

        private List<Article> speeches;
        private Article speech;
        private BaseFragment fragment;
        private boolean markRead;

        public ViewHolder(BaseFragment fragment, View itemView) {
            this(fragment, itemView, true);
        }

        public ViewHolder(BaseFragment fragment, View itemView, boolean markRead) {
            super(itemView);
            this.fragment = fragment;
            // Tapping the whole row opens the article detail; the photo and name have their own
            // click handling.
            itemView.setOnClickListener(this::openDetail);
            this.markRead = markRead;
        }

        final void openDetail(View view) {
            // Uses the list and article from the last bind; a click before any bind passes nulls.
            fragment.startActivity(SpeechDetailActivity.createIntent(fragment.getActivity(), speeches, speech));
        }

        public void bind(List<Article> speeches, Article speech) {
            this.speeches = speeches;
            this.speech = speech;
            ImageLoader.with(fragment)
                    .load(this.speech.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .into(mItemPhoto);
            mItemName.setText(this.speech.getAuthor());
            mItemContent.setText(this.speech.getTitle());
            mItemLabel.setText("阅读 " + this.speech.getViewCount() + "     " + this.speech.getPostDateString());
            // The head image is only shown when the title fits in at most three lines
            boolean shortText = ColorUtils.getLineCount(this.speech.getTitle(), mItemContent, 145) <= 3;
            boolean hasImg = EmptyUtils.isNotEmpty(this.speech.getHeadImgUrl());
            // Visibility is set on every bind so that a recycled row hides an image left from its
            // previous article. For example, a five-line title with an image, or a short title
            // without one, both give GONE.
            mItemImg.setVisibility(!shortText || !hasImg ? View.GONE : View.VISIBLE);
            if (hasImg && shortText) {
                // Requests the image through ImageUrlBuilder.resize with 90dp converted to pixels,
                // shows a placeholder while loading, applies the shared transform and fades the
                // image in.
                ImageLoader.with(fragment)
                        .load(ImageUrlBuilder.getInstance()
                                .resize(this.speech.getHeadImgUrl(), SizeUtils.dp2px(90)))
                        .placeholder(R.mipmap.ic_preload_head)
                        .transform(cropTransform)
                        .transition(fadeOptions)
                        .into(mItemImg);
            }
            // When markRead is off, the selected state is never set here, so rows keep whatever
            // state they already had.
            if (markRead) {
                mItemContent.setSelected(speech.isRead());
            }
        }

        @OnClick({R.id.item_photo, R.id.item_name})
        public void onTitleClick() {
            // Routes by the article's expert id, not by the article's own id.
            fragment.route("master/detail")
                    .with("id", speech.getExpertId())
                    .open();
        }
    }
}

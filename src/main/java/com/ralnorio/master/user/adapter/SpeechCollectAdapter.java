/*
 * Lists collected articles as swipeable rows, each showing an avatar, author, date, title, a label
 * with view and collect counts, and, for short titles, a cover image. Tapping the revealed delete
 * menu notifies deleteCallback, removes the row locally and asks the server to clear the collect
 * setting. Tapping the content opens an article detail route, and tapping the photo or name opens
 * a master detail route, both through the fragment's newToastBuilder.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.util.ImageCacheManager;
import com.ralnorio.base.util.ViewUtils;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.base.widget.swipe.CollectCallback;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.user.activity.UserCollectFragment;
import com.ralnorio.master.user.model.CollectList;

public class SpeechCollectAdapter extends BaseListAdapter<CollectList, SpeechCollectAdapter.ViewHolder> {

    /**
     * Cover size in pixels, converted once from 90 dp and used to request a resized cover URL.
     */
    private final int imageSize;

    private UserCollectFragment fragment;
    private RequestOptions photoOptions;
    private RequestOptions headOptions;
    /**
     * Set through setDeleteCallback; onDeleteClick calls it directly, so it must be set before any
     * delete menu is tapped.
     */
    private CollectCallback deleteCallback;

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    public SpeechCollectAdapter(UserCollectFragment fragment) {
        this.fragment = fragment;

        imageSize = SizeUtils.dp2px(90f);
        new RequestOptions();
        // headOptions adds rounded corners and a placeholder and is applied to the cover image;
        // photoOptions has only a placeholder and is applied to the avatar.
        headOptions = RequestOptions.bitmapTransform(new RoundCornerTransformation(3))
                .placeholder(R.mipmap.ic_preload_head);
        photoOptions = new RequestOptions().placeholder(R.mipmap.ic_preload_photo);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_speech_collect, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, CollectList item) {
        holder.bind(item);
    }

    public void setDeleteCallback(CollectCallback callback) {
        this.deleteCallback = callback;
    }

    public class ViewHolder extends BaseViewHolder implements SwipeMenuItem {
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

        @BindView(R.id.menu_delete)
        FrameLayout mMenuDelete;
        @BindView(R.id.content)
        RelativeLayout mContent;

        private CollectList item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getSwipeWidth() {
            return mMenuDelete.getWidth();
        }

        @NonNull
        @Override
        public View getSwipeView() {
            return mContent;
        }

        public void bind(CollectList item) {
            this.item = item;
            com.bumptech.glide.Glide.with(fragment).load(item.getAvatarUrl())
                    .apply(photoOptions).into(mItemPhoto);

            mItemName.setText(item.getAuthor());
            mItemDate.setText(item.getArticleTime());

            mItemContent.setText(item.getTitle());
            // The label joins the view count and the collect count, each after a fixed prefix.
            mItemLabel.setText("阅读 " + item.getArticleView() + "  收藏 " + item.getArticleCollect());

            // The cover shows only when ViewUtils.countLines, given 145 as its third argument,
            // returns 3 or fewer for the title and a cover URL is present. Otherwise the image is
            // GONE and no load starts.
            boolean isShortTitle = ViewUtils.countLines(item.getTitle(), mItemContent, 145) <= 3;
            boolean hasCoverImg = EmptyUtils.isNotEmpty(item.getCoverOssUrl());
            mItemImg.setVisibility(isShortTitle && hasCoverImg ? View.VISIBLE : View.GONE);

            if (hasCoverImg && isShortTitle) {
                String url = ImageCacheManager.getInstance().buildResizeUrl(item.getCoverOssUrl(), imageSize);
                com.bumptech.glide.Glide.with(fragment).load(url)
                        .apply(headOptions)
                        .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            // item is null until the first bind, so a click that comes earlier does nothing.
            if (EmptyUtils.isNotEmpty(item)) {
                fragment.newToastBuilder("article/detail")
                        .with("article_url", item.getArticleUrl())
                        .with("master_id", item.getExpertId())
                        .with("article_id", item.getSourceId())
                        .open();
            }
        }

        @OnClick(R.id.menu_delete)
        public void onDeleteClick() {
            // The callback runs before the row is removed. The request afterwards still reads the
            // item's ids, because the field keeps the reference. Passing "0" asks the server to
            // clear the collect setting, and the request's result and errors are ignored.
            deleteCallback.onDelete();
            remove(item);

            MasterApiFactory.createMasterApi().collectSetting(item.getSourceId(), item.getExpertId(), "0")
                    .compose(Transformers.unwrapResponse())
                    .subscribe(result -> { }, throwable -> { });
        }

        @OnClick({R.id.item_photo, R.id.item_name})
        public void onTitleClick() {
            // Opens the master detail route for the current item's expert id.
            fragment.newToastBuilder("master/detail")
                    .with("id", item.getExpertId())
                    .open();
        }
    }
}

/*
 * Shows each Master as a swipeable row with avatar, name, description, article count, last update
 * time, a new-articles badge and a push toggle. The inner ViewHolder handles taps and uses the
 * enclosing adapter's fragment, its shared Glide options and the CollectCallback, which tracks
 * which row's swipe menu is open. A tap on content opens the detail page and a long press opens
 * the swipe menu. The menu's cancel button removes the master from the list and hands it to the
 * fragment for deletion.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.widget.swipe.CollectCallback;
import com.ralnorio.base.widget.swipe.SwipeItem;
import com.ralnorio.master.R;
import com.ralnorio.master.home.MasterFragment;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterManager;

public class MasterAdapter extends BaseListAdapter<Master> {
    private final MasterFragment fragment;
    private RequestOptions glideOptions;
    /**
     * Must be set through setListener before rows get clicks, since every handler except
     * onPushClick calls it without a null check.
     */
    CollectCallback listener;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return newViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Master item) {
        bindMaster((MasterAdapter.ViewHolder) holder, position, item);
    }

    public MasterAdapter(@NonNull MasterFragment fragment) {
        this.fragment = fragment;
        // Built once and reused by every row, so each avatar load shows the same placeholder.
        glideOptions = new RequestOptions().placeholder(R.mipmap.ic_preload_photo);
    }

    public void setListener(CollectCallback listener) {
        this.listener = listener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent, false));
    }

    public void bindMaster(ViewHolder holder, int position, Master item) {
        holder.bind(item);
    }

    /**
     * Not static, so each holder reaches the adapter's fragment, glideOptions and listener.
     */
    public class ViewHolder extends BaseViewHolder implements SwipeItem {

        @BindView(R.id.avatar)
        ImageView avatar;

        @BindView(R.id.push)
        ImageView push;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.content)
        public View content;

        @BindView(R.id.menu)
        public View menu;

        @BindView(R.id.number_new)
        public TextView numberNew;

        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Master item) {
            this.master = item;

            Glide.with(fragment).load(master.getAvatar()).apply(glideOptions).into(avatar);
            name.setText(master.getName());
            desc.setText(master.getDesc());
            number.setText(master.getArticleCountString() + "篇言论");
            String lastUpdateTime = master.getLastUpdateTime();
            // A null or empty update time hides the field rather than showing the suffix alone.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(lastUpdateTime + "更新");
            }

            int count = master.getNewArticleCount();
            // For example, 3 new articles shows "+3", while a count of 0 or below hides the badge.
            if (count > 0) {
                numberNew.setVisibility(View.VISIBLE);
                numberNew.setText("+" + count);
            } else {
                numberNew.setVisibility(View.GONE);
            }

            updatePushState();
        }

        private void updatePushState() {
            push.setImageResource(master.isNotification()
                    ? R.drawable.ic_master_push_enable
                    : R.drawable.ic_master_push_disable);
            // Also labels the push view for GrowingIO with enabled or disabled text, so the
            // analytics content follows the current state.
            GrowingIO.setViewContent(push, master.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(R.id.menu_cancel)
        public void onCancelClick() {
            // Closes any open swipe menu before the row leaves the list, then removes the master
            // locally and asks the fragment to delete it.
            listener.closeAll();
            remove(master);
            fragment.deleteMaster(master);
        }

        @OnClick(R.id.push)
        public void onPushClick() {
            MasterManager.getInstance().togglePush(master);
            // Reads the flag again after togglePush, so the icon shows whatever state the master
            // holds once that call returns.
            updatePushState();
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            listener.closeAll();
            // Records the current article count as viewed, so 12 becomes "12", and refreshes the
            // row before navigating.
            master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
            refresh(master);
            fragment.newToastBuilder("master/detail")
                    .withParam("id", master.getId())
                    .navigate();
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // opens the swipe menu of this item unless it is already open
            if (!listener.isOpened(this)) {
                listener.closeAll();
                listener.open(this);
                // Returning true consumes the press so no click follows; when the menu is already
                // open, false lets the event pass on.
                return true;
            } else {
                return false;
            }
        }

        @Override
        public float getSwipeWidth() {
            // This is the width of the menu behind the content, and it sets how far the content
            // can slide; it is 0 until the menu has been laid out.
            return menu.getWidth();
        }

        @NonNull
        @Override
        public View getSwipeContent() {
            return content;
        }
    }

}

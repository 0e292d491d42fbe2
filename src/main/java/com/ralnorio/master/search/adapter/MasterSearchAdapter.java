/*
 * Shows master search results as swipeable rows. Each row has an avatar, name, description,
 * article count, last update time, a badge for new articles and a push-notification toggle. Every
 * row inflates the same layout and is filled by ViewHolder.bind. ViewHolder implements
 * SwipeMenuItem, so the shared ItemSelectionManager can reveal its hidden menu using the content
 * view and the menu width. Click handlers close open menus, change the adapter's list and call
 * back into SearchMasterActivity to cancel a master or open its detail page. setSelector must be
 * called before setItems, because setItems resets the selector.
 */
package com.ralnorio.master.search.adapter;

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

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.search.SearchMasterActivity;

import java.util.List;

/**
 * 名师搜索适配器
 */
public class MasterSearchAdapter extends BaseRecyclerAdapter {

    /**
     * Used as the Glide context, as the receiver of cancel callbacks and as the router to the
     * detail page.
     */
    private final SearchMasterActivity activity;
    /**
     * One RequestOptions is shared by all rows; it shows the preload placeholder while an avatar
     * loads.
     */
    private RequestOptions requestOptions;

    /**
     * Shared by every holder. Both the long-press and click paths call closeAll before acting, so
     * opening a menu there leaves at most one row open.
     */
    ItemSelectionManager selector;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // viewType is ignored: every row uses the same layout.
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // The casts assume every item is a Master and every holder came from createViewHolder.
        bindMaster((ViewHolder) holder, position, (Master) item);
    }

    public MasterSearchAdapter(@NonNull SearchMasterActivity activity) {
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.mipmap.ic_preload_photo);
    }

    public void setSelector(ItemSelectionManager selector) {
        this.selector = selector;
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent, false));
    }

    public void bindMaster(ViewHolder holder, int position, Master items) {
        holder.bind(items);
    }


    @Override
    public void setItems(List items) {
        // The selector is reset after the new list is set, so no row keeps an open-menu state from
        // the previous results.
        super.setItems(items);
        selector.reset();
    }

    public class ViewHolder extends BaseViewHolder implements SwipeMenuItem {

        @BindView(a = R.id.push)
        ImageView push;

        @BindView(a = R.id.number)
        TextView number;
        @BindView(a = R.id.avatar)
        ImageView avatar;
        @BindView(a = R.id.name)
        TextView name;
        @BindView(a = R.id.desc)
        TextView desc;

        @BindView(a = R.id.time)
        TextView time;
        @BindView(a = R.id.content)
        public View content;
        @BindView(a = R.id.menu)
        public View menu;

        @BindView(a = R.id.number_new)
        public TextView numberNew;


        /**
         * The Master from the latest bind. Every click handler acts on it, so handlers are only
         * meaningful after bind has run.
         */
        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Master items) {
            master = items;

            // Glide ties the request to the activity's lifecycle, and the shared placeholder shows
            // until the image arrives.
            Glide.with(activity).load(master.getAvatar()).apply(requestOptions).into(avatar);
            name.setText(master.getName());
            desc.setText(master.getDesc());

            // For example, an article count string of "12" is shown as "12篇言论".
            number.setText(master.getArticleCountString() + "篇言论");

            String lastUpdateTime = master.getLastUpdateTime();
            // A null or empty time hides the view. Visibility is set in both branches because
            // recycled holders keep the state of their previous row.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(lastUpdateTime + "更新");
            }

            // A count of 3 shows "+3"; zero or a negative count hides the badge.
            int count = master.getNewArticleCount();
            if (count > 0) {
                numberNew.setVisibility(View.VISIBLE);
                numberNew.setText("+" + count);
            } else {
                numberNew.setVisibility(View.GONE);
            }

            updatePushState();
        }

        private void updatePushState() {
            // Both the icon and the GrowingIO view content come from isNotification. This runs
            // after bind and again after each toggle, so both stay in step with the master.
            push.setImageResource(master.isNotification() ? R.drawable.ic_master_push_enable : R.drawable.ic_master_push_disable);
            // 统计订阅点击事件
            GrowingIO.setViewContent(push, master.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(a = R.id.menu_cancel)
        public void onCancelClick() {
            // Menus are closed before the row is removed, so no open state is left on a removed
            // row.
            selector.closeAll();
            MasterSearchAdapter.this.removeItem(master);
            activity.onCancelMaster(master);
        }


        @OnClick(a = R.id.push)
        public void onPushClick() {
            // updatePushState re-reads isNotification right after this call, so the icon shows
            // whatever flag the master holds once toggleNotification returns.
            MasterApi2.getInstance().toggleNotification(master);
            updatePushState();
        }

        @OnClick(a = R.id.content)
        public void onContentClick() {
            selector.closeAll();
            // Stores the current article count, converted to a string, as the last viewed count.
            // updateItem then receives the changed master.
            master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
            MasterSearchAdapter.this.updateItem(master);
            // Opens the "master/detail" route, passing the master's id as "id".
            activity.route("master/detail").with("id", master.getId()).start();
        }

        @OnLongClick(a = R.id.content)
        public boolean onContentLongClick() {
            // Long-pressing a row whose menu is already open returns false, which leaves the event
            // unconsumed. Otherwise every open menu is closed, this row's menu is opened, and true
            // consumes the press.
            if (selector.isOpened(this)) {
                return false;
            } else {
                selector.closeAll();
                selector.open(this);
                return true;
            }
        }


        @Override
        public float getMenuWidth() {
            // Read at call time, so the width is 0 until the menu view has been laid out.
            return menu.getWidth();
        }

        @Override
        public @NonNull
        View getContentView() {
            // The view the selector moves to reveal the menu; it must not be null.
            return content;
        }
    }
}

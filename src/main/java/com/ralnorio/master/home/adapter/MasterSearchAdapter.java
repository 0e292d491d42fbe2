/*
 * Lists master search results as swipeable rows. Each row shows the avatar, description, article
 * count, update time, new-article badge and push toggle. ItemSelectionManager, set through
 * setActionListener, tracks the open menu: a long press on the content opens one, a tap on the
 * content or cancel closes it, and setItems clears it. Cancel removes the row and calls
 * SearchMasterActivity.removeMaster. Tapping the content stores the article count as viewed and
 * opens the master's detail page.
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
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.SearchMasterActivity;
import com.ralnorio.master.master.api.MasterRepository;

import java.util.List;

public class MasterSearchAdapter extends BaseRecyclerAdapter<Master, RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, the removeMaster callback and routing to the detail page.
     */
    private final SearchMasterActivity activity;
    /**
     * Not final, and null until setActionListener runs; every click handler and setItems call
     * methods on it.
     */
    ItemSelectionManager actionListener;
    /**
     * One options object shared by all rows, showing the preload photo until each avatar loads.
     */
    private RequestOptions requestOptions;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return newViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Master model) {
        bindMaster((ViewHolder) holder, position, (Master) model);
    }


    public MasterSearchAdapter(@NonNull SearchMasterActivity activity) {
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.mipmap.ic_preload_photo);
    }

    public void setActionListener(ItemSelectionManager actionListener) {
        this.actionListener = actionListener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent, false));
    }

    public void bindMaster(ViewHolder holder, int position, Master master) {
        holder.bind(master);
    }

    @Override
    public void setItems(List<Master> data) {
        super.setItems(data);
        // setActionListener must be called before setItems, or this throws. Each new data set
        // resets the swipe state, so no menu stays open on a row that may now hold another master.
        actionListener.clearOpened();
    }

    public class ViewHolder extends BaseViewHolder implements SwipeMenuItem {

        private Master master;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.number_new)
        public TextView numberNew;
        @BindView(R.id.content)
        public View content;
        @BindView(R.id.menu)
        public View menu;
        @BindView(R.id.push)
        ImageView push;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Every view is set on each bind, with visibility handled in both branches, because a
         * recycled holder still shows the previous master's state.
         */
        public void bind(Master model) {
            master = model;

            Glide.with(activity)
                    .load(master.getAvatar())
                    .apply(requestOptions)
                    .into(avatar);

            name.setText(master.getName());
            desc.setText(master.getDesc());
            number.setText(master.getArticleCountString() + "篇言论");

            String lastUpdateTime = master.getLastUpdateTime();
            // A null or empty update time hides the label, so the suffix never shows on its own.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(lastUpdateTime + "更新");
            }

            int new_ = master.getNewArticleCount();
            // Same badge rule as the follow list: 3 new articles shows "+3", and zero or less
            // hides it.
            if (new_ > 0) {
                numberNew.setVisibility(View.VISIBLE);
                numberNew.setText("+" + new_);
            } else {
                numberNew.setVisibility(View.GONE);
            }

            updatePushState();
        }

        /**
         * The icon and the GrowingIO view content are set from the same flag, so the recorded
         * state matches the icon shown.
         */
        private void updatePushState() {
            push.setImageResource(master.isNotification() ? R.drawable.ic_master_push_enable : R.drawable.ic_master_push_disable);
            GrowingIO.setViewContent(push, master.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(R.id.menu_cancel)
        public void onCancelClick() {
            // Closes the menu before the row is removed; the item then leaves this adapter first
            // and the activity is told second.
            actionListener.closeMenu();

            removeItem(master);
            activity.removeMaster(master);
        }

        @OnClick(R.id.push)
        public void onPushClick() {
            // The icon is redrawn right after the call from master's current flag, with no rebind
            // of the row.
            MasterRepository.getInstance().togglePush(master);

            updatePushState();
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            // A tap on a row whose menu is open closes the menu and still goes on to open the
            // detail page.
            actionListener.closeMenu();

            // Stores the total article count as the last viewed count, then updateItem refreshes
            // this row before routing by master id.
            master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
            updateItem(master);
            activity.route("master/detail").with("id", master.getId()).open();
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // An already open menu leaves the long click unconsumed
            if (actionListener.isMenuOpen(this)) {
                // Returning false lets the platform treat the press as unhandled.
                return false;
            }
            // Any other open menu is closed before this one opens, so this handler never leaves
            // two menus open.
            actionListener.closeMenu();

            actionListener.openMenu(this);
            return true;
        }

        @Override
        public float getSwipeWidth() {
            // The swipe distance is the menu's measured width, which is 0 until the menu has been
            // laid out.
            return menu.getWidth();
        }

        @NonNull
        @Override
        public View getSwipeView() {
            // The content view is the one returned for swiping, and it also takes the row's clicks
            // and long presses.
            return content;
        }
    }
}

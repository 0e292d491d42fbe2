/*
 * Shows the followed masters as swipeable rows and handles their actions. setItems and refresh
 * sort the list by the sort type stored in ChatPreferences before the rows are redrawn, while
 * addItems appends without sorting. Each ViewHolder fills its row from a Master, toggles push
 * through MasterRepository, removes its item from the menu's cancel button and opens the swipe
 * menu on a long press through the shared ItemSelectionManager. setListener must be called before
 * setItems, refresh or any row action, because these call the listener without a null check.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.NonNull;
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
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;

import java.util.Collections;
import java.util.List;

public class MasterAdapter extends BaseRecyclerAdapter<Master, MasterAdapter.ViewHolder> {

    /**
     * Serves as the Glide lifecycle owner, is told about removed masters, and opens the detail
     * route.
     */
    private final MasterFragment fragment;

    /**
     * Tracks which row's swipe menu is open; every holder of this adapter shares it.
     */
    ItemSelectionManager listener;

    private com.bumptech.glide.request.RequestOptions requestOptions;

    public MasterAdapter(@NonNull MasterFragment fragment) {
        this.fragment = fragment;

        // Built once and reused for every avatar load, so each row shows the placeholder until its
        // image arrives.
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.ic_preload_photo);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Master master) {
        holder.bindMaster(master);
    }

    public void setListener(ItemSelectionManager listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<Master> items) {
        // The incoming list is sorted in place before it is handed to the base class.
        sortMasters(items);
        super.setItems(items);
        // Any open swipe menu belonged to the old rows, so it is closed.
        listener.clearOpened();
    }

    /**
     * Appended items are not sorted, so the list can be out of order until the next setItems or
     * refresh.
     */
    public void addItems(List<Master> items) {
        super.addAll(items);
    }

    public void refresh() {
        // Re-sorts the current items, for example after the sort type changed in preferences, then
        // redraws every row.
        sortMasters(getItems());
        notifyDataSetChanged();
        listener.clearOpened();
    }

    // Sort type 0: newest update first, 1: newest subscription first
    private void sortMasters(List<Master> masters) {
        if (masters != null) {
            int sortType = ChatPreferences.getInstance().getMasterSortType();
            if (sortType == 0) {
                // The order is descending. With o1 at 100 and o2 at 200, r is 100 and the result 1
                // places o1 after o2, so the newest update comes first. The long difference is
                // reduced to its sign because casting it to int could flip that sign.
                Collections.sort(masters, (o1, o2) -> {
                    long r = o2.getLastUpdateTimestamp() - o1.getLastUpdateTimestamp();
                    return r > 0 ? 1 : r < 0 ? -1 : 0;
                });
            } else if (sortType == 1) {
                // The same sign rule applies to subscription time. A sort type other than 0 or 1
                // leaves the order as it was.
                Collections.sort(masters, (o1, o2) -> {
                    long r = o2.getSubTime() - o1.getSubTime();
                    return r > 0 ? 1 : r < 0 ? -1 : 0;
                });
            }
        }
    }

    /**
     * As an inner class, the holder reaches the adapter's fragment, listener and list.
     * SwipeMenuItem lets ItemSelectionManager slide the content aside to reveal the menu.
     */
    public class ViewHolder extends BaseViewHolder implements SwipeMenuItem {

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

        /**
         * The Master bound last; the click handlers act on it, so they assume bindMaster has
         * already run.
         */
        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindMaster(Master master) {
            this.master = master;
            // Glide is tied to the fragment, so the load is dropped when the fragment's lifecycle
            // ends.
            Glide.with(fragment)
                    .load(this.master.getAvatar())
                    .apply(requestOptions)
                    .into(avatar);
            name.setText(this.master.getName());
            desc.setText(this.master.getDesc());
            number.setText(this.master.getArticleCountString() + "篇言论");
            String lastUpdate = this.master.getLastUpdateTime();
            // An empty or null update time hides the time view instead of showing only the suffix.
            if (TextUtils.isEmpty(lastUpdate)) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(lastUpdate + "更新");
            }
            int newArticleCount = this.master.getNewArticleCount();
            // Only a positive count is shown, so 5 becomes "+5"; zero or a negative value hides
            // the badge.
            if (newArticleCount > 0) {
                numberNew.setVisibility(View.VISIBLE);
                numberNew.setText("+" + newArticleCount);
            } else {
                numberNew.setVisibility(View.GONE);
            }
            // A recycled holder gets its push icon reset for this master.
            updatePushState();
        }

        @OnClick({R.id.menu_cancel})
        public void onCancelClick() {
            // Closes the open menu before the row disappears, then removes the item and passes the
            // same master to the fragment.
            listener.closeMenu();
            MasterAdapter.this.removeItem(master);
            fragment.updateMaster(master);
        }

        @OnClick({R.id.push})
        public void onPushClick() {
            // The repository flips the notification flag, and updatePushState reads it back from
            // the same Master, so the icon matches the new value.
            MasterRepository.getInstance().togglePush(master);
            updatePushState();
        }

        private void updatePushState() {
            push.setImageResource(master.isNotification()
                    ? R.drawable.ic_master_push_enable
                    : R.drawable.ic_master_push_disable);
            // Also sets a content label on the push view for GrowingIO analytics, matching the
            // icon's state.
            GrowingIO.setViewContent(push, master.isNotification() ? "已开启" : "未开启");
        }

        @OnClick({R.id.content})
        public void onContentClick() {
            listener.closeMenu();
            // Records the current article count as the count already seen, then redraws the row
            // with updateItem before opening the detail route with the master's id.
            master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
            MasterAdapter.this.updateItem(master);
            fragment.newToastBuilder("master/detail")
                    .with("id", master.getId())
                    .open();
        }

        @OnLongClick({R.id.content})
        public boolean onContentLongClick() {
            // A long press on a row whose menu is already open is not consumed. Otherwise any
            // other open menu is closed first, so only one menu is open at a time, and returning
            // true consumes the press.
            if (listener.isMenuOpen(this)) {
                return false;
            } else {
                listener.closeMenu();
                listener.openMenu(this);
                return true;
            }
        }

        @Override
        public float getSwipeWidth() {
            // The content slides by the menu's measured width, so the menu must already be laid
            // out; before layout this width is 0.
            return menu.getWidth();
        }

        @NonNull
        @Override
        public View getSwipeView() {
            return content;
        }
    }
}

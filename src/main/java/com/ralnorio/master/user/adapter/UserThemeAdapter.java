/*
 * Binds the user's tracked themes to swipeable rows: avatar, name, description, subscriber count
 * and a push toggle icon. Each row's content view can slide aside to reveal a menu with a cancel
 * action. A shared ItemSelectionManager, supplied by the fragment, tracks which row is open.
 * Cancel removes the theme from the list and unsubscribes it through MasterApi2. The push icon
 * toggles notifications, and tapping the content opens the theme detail route through the
 * fragment.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.activity.UserThemeActivity;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class UserThemeAdapter extends BaseRecyclerAdapter<Theme, UserThemeAdapter.ViewHolder> {

    private final UserThemeActivity.UserThemeFragment fragment;
    /**
     * This field is null until setSelectionManager is called, and every menu action and setItems
     * dereference it.
     */
    ItemSelectionManager selectionManager;

    public UserThemeAdapter(@NonNull UserThemeActivity.UserThemeFragment fragment) {
        this.fragment = fragment;
    }

    public void setSelectionManager(ItemSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_theme_user, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme item) {
        holder.bind(item);
    }

    @Override
    public void setItems(List<Theme> items) {
        super.setItems(items);
        // Any open swipe menu is closed when the data is replaced, so no menu stays open on a row
        // that now shows another theme.
        selectionManager.clearOpened();
    }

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
        FollowNumberView number;
        @BindView(R.id.content)
        public View content;
        @BindView(R.id.menu)
        public View menu;

        /**
         * The theme currently bound to the row, which the click handlers act on.
         */
        private Theme theme;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Theme theme) {
            this.theme = theme;

            // The placeholder image shows until the avatar URL finishes loading.
            ImageLoader.with(fragment).load(this.theme.getAvatarUrl()).placeholder(R.mipmap.ic_preload_photo).into(avatar);
            name.setText(this.theme.getName());
            desc.setText(this.theme.getContent());
            number.setNumber(theme.getSubscribeCount());

            // The push icon is refreshed on every bind, because recycled holders may still show
            // the previous theme's state.
            updatePushState();
        }

        private void updatePushState() {
            push.setImageResource(theme.isNotification() ?
                    R.drawable.ic_master_push_enable :
                    R.drawable.ic_master_push_disable);
            // The label recorded for analytics follows the same notification flag as the icon.
            GrowingIO.setViewContent(push, theme.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(R.id.menu_cancel)
        public void onCancelClick() {
            // The menu is closed before the row is removed, so the manager does not keep the
            // removed row open.
            selectionManager.closeMenu();
            // The row is removed locally first; the unsubscribe request is then sent for the same
            // theme object.
            remove(theme);

            MasterApi2.getInstance().unsubscribeTheme(theme);
        }

        @OnClick(R.id.push)
        public void onPushClick() {
            MasterApi2.getInstance().togglePush(theme);
            // The icon is refreshed by reading the theme's notification flag again after the
            // toggle call.
            updatePushState();
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            selectionManager.closeMenu();
            // The row is rebound before the detail screen opens, so it returns to its closed
            // state.
            updateItem(theme);
            // The detail route receives the theme id as its "id" parameter.
            fragment.newToastBuilder("theme/detail")
                    .with("id", theme.getId())
                    .open();
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // An already opened item does not consume the long click
            if (selectionManager.isMenuOpen(this)) {
                return false;
            }
            // Any other open menu is closed first, so at most one row is open at a time.
            selectionManager.closeMenu();
            selectionManager.openMenu(this);
            return true;
        }

        @Override
        public float getSwipeWidth() {
            // The swipe distance equals the menu's laid-out width, so the menu is exposed exactly.
            return menu.getWidth();
        }

        @Override
        @NonNull
        public View getSwipeView() {
            // The content view is the part that slides, uncovering the menu beneath it.
            return content;
        }
    }
}

/*
 * Shows followed themes in a list whose first row is an "add" entry. setItems always prepends a
 * placeholder Theme, getItemViewType gives position 0 the head type, and newViewHolder inflates
 * the head layout for it and the item layout for the rest. The head row opens the master/add
 * screen through Navigator. Every other row shows the theme name over a rounded, darkened avatar
 * and opens theme/detail with the theme id. Holders reach the owning fragment through the outer
 * fragment field.
 */
package com.ralnorio.master.theme.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.util.glide.ColorOverlayTransformation;
import com.ralnorio.base.util.glide.RoundCornerTransformation;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowThemeAdapter extends BaseRecyclerAdapter<Theme, FollowThemeAdapter.ViewHolder> {

    private final BaseFragment fragment;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEAD = 0;

    public FollowThemeAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setItems(List<Theme> list) {
        // A null list becomes an empty one, so the adapter still shows the add entry alone. For
        // example, three themes passed in become four rows, with the placeholder at position 0.
        if (list == null) {
            list = new ArrayList<>();
        }
        //首位插入“添加”入口
        Theme theme = new Theme();
        theme.setName("添加");
        // The insert goes into the list passed in, not into a copy.
        list.add(0, theme);
        super.setItems(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the head, which relies on setItems having put the placeholder there.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    public class ViewHolder2 extends ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public ViewHolder2(View itemView) {
            super(itemView);
            // The ViewHolder constructor has already set a listener that calls onHeadClick. This
            // call replaces it, so item rows open theme detail instead of master/add.
            itemView.setOnClickListener(v -> {
                openThemeDetail(v);
            });
        }

        /**
         * Reads the theme field set by the parent bind, so it sends the id of the Theme bound to
         * this row.
         */
        final void openThemeDetail(View v) {
            fragment.newToastBuilder("theme/detail")
                    .with("id", theme.getId())
                    .open();
        }

        @Override
        public void bind(Theme theme) {
            // super.bind must run so the inherited theme field is set for openThemeDetail.
            super.bind(theme);
            name.setText(theme.getName());
            // avatar comes from the parent holder. Its corners are rounded with 5, then black at
            // alpha 0x85 (about 52 percent) is laid over it.
            ImageLoader.with(fragment).load(theme.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .transforms(new Transformation[]{new MultiTransformation(new RoundCornerTransformation(5), new ColorOverlayTransformation(Color.parseColor("#85000000")))})//设置半透明遮罩
                    .into(avatar);
        }
    }

    /**
     * Used as-is for the head row and extended by ViewHolder2. It keeps the bound Theme for click
     * handlers.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;

        Theme theme;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                onHeadClick(v);
            });
        }

        /**
         * Uses the fragment's context to open the master/add route through Navigator.
         */
        final void onHeadClick(View v) {
            Navigator.openMaster(fragment.getContext(), "master/add");
        }

        /**
         * Head rows only store the theme and draw nothing from it.
         */
        public void bind(Theme theme) {
            this.theme = theme;
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // viewType comes from getItemViewType, so TYPE_HEAD (0) gets the head layout and any other
        // value gets item_home_theme_follow_head2.
        if (viewType == TYPE_HEAD) {
            return new ViewHolder(inflater.inflate(R.layout.item_home_theme_follow_head, parent, false));
        } else {
            return new ViewHolder2(inflater.inflate(R.layout.item_home_theme_follow_head2, parent, false));
        }
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Theme theme) {
        // The call dispatches virtually, so ViewHolder2 instances run their own bind.
        holder.bind(theme);
    }
}

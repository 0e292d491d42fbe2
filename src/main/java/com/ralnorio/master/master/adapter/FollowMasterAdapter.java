/*
 * Recycler adapter for followed masters with a fixed "add" entry at position 0. setData prepends a
 * placeholder Master before passing the list to the base adapter, and holders branch on adapter
 * position. Position 0 shows the add icon and opens a main tab; other rows show the master's
 * avatar and a new-article badge. Tapping one of those rows records its article count as last
 * viewed, passes it to updateItem and opens the master detail.
 */
package com.ralnorio.master.master.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowMasterAdapter  extends BaseRecyclerAdapter<Master,FollowMasterAdapter.ViewHolder>{
    private final BaseFragment fragment;
    /**
     * Both colors are resolved once from the fragment's context: primary colors the add entry's
     * name, secondary colors every master name.
     */
    private final int primaryTextColor;
    private final int secondaryTextColor;

    public FollowMasterAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        this.primaryTextColor = ContextCompat.getColor(this.fragment.getContext() ,R.color.color_222222);
        this.secondaryTextColor = ContextCompat.getColor(this.fragment.getContext() ,R.color.color_444444);
    }

    @Override
    public void setData(List<Master> data) {
        // A null list becomes an empty one, so the add entry is still shown on its own.
        if (data == null) {
            data = new ArrayList<>();
        }
        // the first entry is the "add" item
        Master master = new Master();
        master.setName("添加");
        // The placeholder is inserted at index 0 of the given list itself, shifting every master
        // down by one position.
        data.add(0, master);
        super.setData(data);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number_new)
        public TextView numberNew;

        /**
         * Last master bound; onItemClick relies on it for every row other than 0.
         */
        private Master master;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        final void onItemClick(View view) {
            if (getAdapterPosition() == 0) {
                Navigator.openMainTab(fragment.getContext(), 1, 0);
            } else {
                // Example: an article count of 12 is stored as the string "12" for the last-viewed
                // count before the same master goes to updateItem and the detail route opens with
                // its id.
                this.master.setLastViewArticleCount(String.valueOf(this.master.getArticleCount()));
                FollowMasterAdapter.this.updateItem(this.master);
                fragment.router("master/detail").with("id", master.getId()).open();
            }
        }

        public void bind(Master master) {
            this.master = master;
            name.setText(master.getName());

            // Styling depends on the holder's adapter position at bind time, not on the master
            // object, so the placeholder is recognised only by sitting at 0.
            if (getAdapterPosition() == 0) {
                ImageLoader.with(fragment).load(R.drawable.ic_master_add).into(avatar);
                name.setTextColor(primaryTextColor);
                numberNew.setVisibility(View.GONE);
            } else{
                ImageLoader.with(fragment).load(master.getAvatar()).placeholder(R.mipmap.ic_preload_photo).into(avatar);
                name.setTextColor(secondaryTextColor);
                int newArticleCount = this.master.getNewArticleCount();
                // The badge shows as "+N" only for a positive count, so 3 becomes "+3"; zero or a
                // negative count hides it.
                if(newArticleCount>0){
                    numberNew.setVisibility(View.VISIBLE);
                    numberNew.setText("+"+newArticleCount);

                }else {
                    numberNew.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_follow_master, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Master theme) {
        holder.bind(theme);
    }
}

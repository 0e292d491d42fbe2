/*
 * Lists search history keywords, with one extra last row that clears all history. setItems appends
 * a label to the list, so the last position gets VIEW_TYPE_CLEAR and its own layout; empty input
 * just clears the adapter and shows no clear row. Tapping a keyword row sends its text to the
 * fragment's searchKeyword. Tapping the clear row wipes stored history through MasterApi2 and
 * empties the adapter. A row's delete view removes that single keyword from both the adapter and
 * storage.
 */
package com.ralnorio.master.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.search.fragment.SearchHistoryFragment;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * The view type for keyword rows.
     */
    private final static int VIEW_TYPE_ITEM = 0;
    /**
     * The view type for the trailing clear-all row.
     */
    private final static int VIEW_TYPE_CLEAR = 1;

    private final SearchHistoryFragment fragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // Every item is a String, including the appended label.
        bindText((ViewHolder) holder, position, (String) item);
    }


    public SearchHistoryAdapter(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setItems(List items) {
        // Null or empty input clears the adapter instead of showing a clear row by itself.
        if (EmptyUtils.isEmpty(items)){
            clear();
        }else {
            // 末尾追加“清空搜索历史”一项
            items.add("清空搜索历史");
            // The label was added to the caller's own list, so that list must be modifiable.
            super.setItems(items);
        }
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The literal 1 equals VIEW_TYPE_CLEAR, so the last row gets the clear layout.
        return new ViewHolder(inflater.inflate(viewType == 1 ? R.layout.item_master_search_history_clear : R.layout.item_master_search_history, parent, false));
    }

    public void bindText(ViewHolder holder, int position, String item) {
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by position only. For example, three keywords plus the label give four items, so
        // position 3 is the clear row.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_CLEAR;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    class ViewHolder extends BaseViewHolder {

        @BindView(a = R.id.name)
        TextView name;

        private String text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, separately from the delete view.
            itemView.setOnClickListener(this::onItemClick);
        }

        public void bind(String items) {
            text = items;
            name.setText(text);
        }

        @OnClick(a = R.id.delete)
        public void onDeleteClick() {
            // The text is removed from the adapter first, then from stored history.
            SearchHistoryAdapter.this.removeItem(text);
            MasterApi2.getInstance().deleteSearchHistory(text);
        }

        final void onItemClick(View v) {
            // The holder's view type was fixed when it was created, so the clear row always takes
            // this branch.
            if (getItemViewType() == VIEW_TYPE_CLEAR) {
                MasterApi2.getInstance().clearSearchHistory();
                SearchHistoryAdapter.this.clear();
            } else {
                // Reads the displayed text, which matches the text field after bind.
                String text = name.getText().toString();
                fragment.searchKeyword(text);
            }
        }


    }
}

/*
 * Shows saved search keywords with one extra clear row at the end: setItems appends a label entry,
 * getItemViewType treats the last position as that row, and the holder is inflated from a
 * different layout for it. Tapping a keyword opens a search through the fragment, tapping the
 * clear row wipes stored history and the list, and the delete button removes one keyword from both
 * the list and storage.
 */
package com.ralnorio.master.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String, SearchHistoryAdapter.ViewHolder> {

  private final static int TYPE_ITEM = 0;
  private final static int TYPE_CLEAR = 1;


  private final SearchHistoryFragment fragment;

  @Override public ViewHolder createItemViewHolder(ViewGroup parent, int viewType,
      LayoutInflater inflater) {
    return inflateViewHolder(parent, viewType, inflater);
  }

  public SearchHistoryAdapter(SearchHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType,
      LayoutInflater inflater) {
    return new ViewHolder(
        inflater.inflate((viewType == TYPE_CLEAR) ? R.layout.item_master_search_history_clear : R.layout.item_master_search_history, parent,
            false));
  }


  @Override public void bindItem( ViewHolder holder, int position, String keyword) {
    holder.bind(keyword);
  }



  @Override public int getItemViewType(int position) {
    // The label is always last, e.g. three keywords plus the label make four rows, and position 3
    // is the clear row.
    return (position == (getItemCount()-1)) ? TYPE_CLEAR : TYPE_ITEM;
  }

  /**
   * Null or empty input clears the list; otherwise the label is added to the caller's own list,
   * which the caller then sees changed.
   */
  @Override public void setItems(List<String> items) {
    if(EmptyUtils.isEmpty(items))
      clear();
    else {
      items.add("清空搜索历史");
      super.setItems(items);
    }
  }

  class ViewHolder extends BaseViewHolder {

    private String keyword;

    @BindView(R.id.name) TextView name;

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            onItemClick(v);
        }
      });
    }

    void onItemClick(View view) {
      // The clear row empties preferences and the adapter together, so the list and storage stay
      // in step.
      if (getItemViewType() == TYPE_CLEAR) {
        MasterRepository.getInstance().clearSearchHistory();
        SearchHistoryAdapter.this.clear();
      } else {
        String keyword =  name.getText().toString();
        fragment.openSearch(keyword);
      }
    }

    public void bind(String keyword) {
      // Kept so onDeleteClick knows which keyword to remove from the adapter and from storage.
      this.keyword = keyword;
      this.name.setText(keyword);
    }

    @OnClick(R.id.delete) public void onDeleteClick() {
      SearchHistoryAdapter.this.remove(keyword);
      MasterRepository.getInstance().removeSearchHistory(keyword);
    }

  }



}

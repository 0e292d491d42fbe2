/*
 * Shows search history in a vertical list and reloads it each time the fragment is shown again.
 * onViewCreated creates the adapter and loads history. loadHistory subscribes to
 * MasterApi2.getSearchHistory and hands each list to the adapter, which appends its clear row.
 * Keyword taps come back through searchKeyword, which forwards them to the hosting SearchActivity.
 */
package com.ralnorio.master.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.search.SearchActivity;
import com.ralnorio.master.search.adapter.SearchHistoryAdapter;

public class SearchHistoryFragment extends BaseFragment {
    private SearchHistoryAdapter adapter;
    @BindView(a = R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MasterApi2 masterApi = MasterApi2.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_think;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadHistory, because the subscription callback calls
        // adapter.setItems.
        adapter = new SearchHistoryAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs when a transaction shows or hides this fragment; history is
        // reloaded only when it becomes visible.
        if (!hidden){
            loadHistory();
        }
    }

    public void loadHistory() {
        // Each emitted list replaces the adapter's items.
        MasterApi2.getInstance().getSearchHistory().subscribe(list -> adapter.setItems(list));
    }

    public void searchKeyword(String text) {
        // With any other host activity, the keyword is ignored.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(text);
        }
    }
}

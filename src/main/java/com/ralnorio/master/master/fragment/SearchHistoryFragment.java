/*
 * Shows the saved search keywords in a list and reloads them from MasterRepository each time the
 * view is created or the fragment is shown again. The adapter is given this fragment, and
 * openSearch forwards a chosen keyword to the hosting SearchActivity.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.master.R;
import com.ralnorio.master.master.SearchActivity;
import com.ralnorio.master.master.adapter.SearchHistoryAdapter;
import com.ralnorio.master.master.api.MasterRepository;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    
    private MasterRepository apiClient = MasterRepository.getInstance();
    private SearchHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_think;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadHistory runs, because the history result goes straight
        // into adapter.setItems.
        adapter = new SearchHistoryAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching from hidden to shown reloads the list, so keywords saved since the last load
        // appear; hiding does nothing.
        if (!hidden) {
            loadHistory();
        }
    }

    void showHistory(List list) {
        adapter.setItems(list);
    }

    public void loadHistory() {
        // The emitted list reaches showHistory through HistoryUpdateAction.
        MasterRepository.getInstance().getSearchHistory()
                .subscribe(HistoryUpdateAction.create(this));
    }

    public void openSearch(String keyword) {
        // If the host is not a SearchActivity, the call does nothing.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(keyword);
        }
    }
}

/*
 * Shows name suggestions for a keyword and hands a chosen one back to the activity. search calls
 * unsubscribe before each new request and registers the request through subscribe, with results
 * delivered on the main thread and replacing the adapter's items. Tapping a row calls
 * onKeywordSelected, which forwards the keyword only when the host is a SearchActivity. search
 * uses the adapter built in onViewCreated, so it must not run before the view exists.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.master.R;
import com.ralnorio.master.master.SearchActivity;
import com.ralnorio.master.master.adapter.SearchThinkAdapter;
import com.ralnorio.master.master.api.MasterRepository;

import java.util.List;

public class SearchThinkFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SearchThinkAdapter adapter;
    private MasterRepository apiClient = MasterRepository.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_think;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps this fragment so its rows can report taps through onKeywordSelected.
        adapter = new SearchThinkAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void search(String keyword) {
        unsubscribe();
        // An empty keyword just clears the suggestion list
        if (TextUtils.isEmpty(keyword)) {
            adapter.clear();
        } else {
            subscribe(apiClient.getSearchNameSuggest(keyword)
                    .compose(Transformers.observeOnMain())
                    .subscribe(this::showResults, throwable -> {
                        // Suggestions are optional; a failed request leaves the current list as is
                    }));
        }
    }

    void showResults(ApiResponse data) {
        // The raw cast assumes the response data is a list of strings, since the adapter casts
        // each item to String when binding.
        adapter.setItems((List) data.getData());
    }

    public void onKeywordSelected(String keyword) {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(keyword);
        }
    }
}

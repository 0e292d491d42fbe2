/*
 * Reading-history screen at route user/history, hosting a paged list of articles. Each page comes
 * from the read-history API, and the rows are drawn by SpeechAdapter. On error the fragment adds a
 * dedicated empty layout as the list header.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.SpeechAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.event.EventRegistry;
import com.ralnorio.master.home.model.Article;

import java.util.List;

import rx.Observable;

/**
 *  阅读记录页面
 */
@com.github.mzule.activityrouter.annotation.Router(
        "user/history"
)
public class ReadHistoryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ReadHistoryFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        setTopBarTitle("阅读历史");
    }

    public static class ReadHistoryFragment extends BaseLoadRespFragment<Article> {

        @Override
        protected Observable<ApiResponse<List<Article>>> requestPageAfter(int page, Article data) {
            // Requests the given page of history. The data argument is not used.
            return MasterApi2.getInstance().getReadHistory(page);
        }

        @NonNull
        @Override
        protected ItemCollection<Article> createDataProvider() {
            return new SpeechAdapter(this);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Registers the fragment with the event registry once its view exists.
            EventRegistry.register(this);
        }

        /** With no history, the list shows the empty view as its header. */
        @Override
        public void showError() {
            super.showError();
            recyclerView.setHeaderView(createEmptyView(LayoutInflater.from(context), recyclerView, null));
        }

        public View createEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated with the list as parent but not attached, so showError can pass it to
            // setHeaderView.
            return inflater.inflate(R.layout.view_read_history_empty, container, false);
        }
    }
}

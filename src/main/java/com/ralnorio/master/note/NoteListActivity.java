/*
 * Hosts a paged list of the user's notes. The fragment loads each page from NoteApi and keeps the
 * list in step with edits by listening for NoteChangedEvent on RxBus. It swaps in an empty-state
 * header whenever showError runs, and it calls showError itself once a removal leaves the list
 * empty.
 */
package com.ralnorio.master.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.master.R;
import com.ralnorio.master.note.adapter.NoteAdapter;
import com.ralnorio.master.note.api.NoteApi;
import com.ralnorio.master.note.event.NoteChangedEvent;
import com.ralnorio.master.note.model.NoteItem;

import java.util.List;

import rx.Observable;

/**
 * The route string lets other screens open this activity by path.
 */
@Router("note/list")
public class NoteListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new NoteListFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTopBarTitle("我的笔记");
    }

    public static class NoteListFragment extends BaseLoadRespFragment<NoteItem> {

        @Override
        protected Observable<ApiResponse<List<NoteItem>>> requestPageAfter
                (int page, NoteItem item) {

            // Only the page number is sent; the last item of the previous page is ignored.
            return NoteApi.getInstance().getNotes(page);
        }

        private NoteAdapter adapter;

        @NonNull
        @Override
        protected ItemCollection<NoteItem> createDataProvider() {
            // Keeps the adapter in a field as well, because onViewCreated needs its move, refresh
            // and observer methods; that code relies on this having run first.
            return adapter = new NoteAdapter(this);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            this.subscribe(RxBus.getInstance().toObservable(NoteChangedEvent.class)
                    .subscribe(event -> {
                        // Stops at the first note with the edited article's id: its text and
                        // update time (current epoch millis as a string) are replaced, it moves to
                        // position 0, is redrawn and the list scrolls up to show it.
                        for (NoteItem item : getItems()) {
                            if (event.articleId.equals(item.getCommentArticleId())) {
                                item.setCommentContent(event.content);
                                item.setCommentUpdateTime(String.valueOf(System.currentTimeMillis()));
                                adapter.move(item, 0);
                                adapter.refresh(item);
                                recyclerView.scrollToPosition(0);
                                break;
                            }
                        }
                    }));
            // Deleting the last note leaves the empty view, as an empty first page does.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Checked on removals alone; inserts or item changes never trigger it.
                    if (getItems().isEmpty()) {
                        showError();
                    }
                }
            });
        }

        /** With no notes, the list shows the empty view as its header. */
        @Override
        public void showError() {
            super.showError();
            recyclerView.setHeaderView(createEmptyView(LayoutInflater.from(context), recyclerView, null));
        }

        public View createEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Passing false inflates against the container's layout params without attaching,
            // leaving placement to setHeaderView.
            return inflater.inflate(R.layout.view_note_empty, container, false);
        }
    }
}

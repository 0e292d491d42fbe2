/*
 * Lists collected articles page by page from MasterApi.getCollectList. SpeechCollectAdapter serves
 * both as the rows and as the item collection the base fragment pages into. An
 * ItemSelectionManager tracks swiped rows. A delete reported by the adapter closes the open row
 * and, when at most one item is counted, switches to the empty header. Two RxBus streams, view
 * events and collect states, pass through filters and consumers built from this fragment. The
 * package-visible hasData and count methods find rows by source id, change the counts in place and
 * redraw only that row.
 */
package com.ralnorio.master.user.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.CollectCallback;
import com.ralnorio.base.widget.swipe.ItemSelectionManager;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApi;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.events.CollectState;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.user.adapter.SpeechCollectAdapter;
import com.ralnorio.master.user.model.CollectList;

import java.util.List;

import rx.Observable;

/**
 * The user's collected articles, a page at a time. A row swiped aside shows its delete; reading
 * or collecting one elsewhere updates its counts here.
 */
public class UserCollectFragment extends BaseLoadRespFragment<CollectList> implements CollectCallback {
    /**
     * Built once per fragment; every page request goes through it.
     */
    private final MasterApi api = MasterApiFactory.createMasterApi();
    private SpeechCollectAdapter adapter;
    private final ItemSelectionManager selectionManager = new ItemSelectionManager();
    private View emptyView;

    /**
     * The adapter gets this fragment and reports deletes back through onDelete, so it must be
     * created here before any paging starts.
     */
    @Override
    protected ItemCollection<CollectList> createDataProvider() {
        adapter = new SpeechCollectAdapter(this);
        adapter.setDeleteCallback(this);
        return adapter;
    }

    @Override
    protected Observable<ApiResponse<List<CollectList>>> requestPageAfter(int page, CollectList last) {
        return api.getCollectList(page);
    }

    @Override
    protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
        super.onRecyclerViewReady(recyclerView);
        selectionManager.attach(recyclerView);
        // Inflated with attachToRoot false, so it is not in the list until showError sets it as
        // the header.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_collect_empty, recyclerView, false);
        subscribe(RxBus.getInstance().toObservable(ViewEvent.class)
                .filter(CollectFetchMapper.create(this))
                .subscribe(CollectResultConsumer.create(this)));
        subscribe(RxBus.getInstance().toObservable(CollectState.class)
                .filter(MessageFetchMapper.create(this))
                .subscribe(MessageResultConsumer.create(this)));
    }

    /** With nothing collected, the list shows the empty view as its header. */
    @Override
    public void showError() {
        super.showError();
        recyclerView.setHeaderView(emptyView);
    }

    @Override
    public void onDelete() {
        // Any row left swiped open is closed first, so no delete button stays showing.
        selectionManager.clearOpened();
        // With one item or none counted, the list switches to the empty header.
        if (getItems().size() <= 1) {
            showError();
        }
    }

    /**
     * Returns Boolean rather than boolean, the return type of an RxJava 1 filter function.
     */
    Boolean hasData(ViewEvent event) {
        return indexOf(event.sourceId) >= 0;
    }

    Boolean hasData(CollectState state) {
        return indexOf(state.sourceId) >= 0;
    }

    /**
     * Precondition: the article is in the list; indexOf's -1 would make get throw
     * IndexOutOfBoundsException.
     */
    void onViewCountChanged(ViewEvent event) {
        int index = indexOf(event.sourceId);
        getItems().get(index).viewCountIncrement();
        refreshItem(index);
    }

    /** An article collected on the article screen counts one more, one dropped one less. */
    void onCollectStatusChanged(CollectState state) {
        int index = indexOf(state.sourceId);
        if (state.isCollected()) {
            getItems().get(index).collectCountIncrement();
        } else {
            getItems().get(index).collectCountDecrement();
        }
        refreshItem(index);
    }

    /**
     * Linear scan that returns the first row with an equal source id; a null list or no match
     * gives -1. For example, ids [a, b, b] looked up with b give 1.
     */
    private int indexOf(String sourceId) {
        List<CollectList> items = getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (StringUtils.equals(items.get(i).getSourceId(), sourceId)) {
                return i;
            }
        }
        return -1;
    }
}

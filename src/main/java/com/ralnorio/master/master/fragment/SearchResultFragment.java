/*
 * Shows paged search results for a keyword, fetched with MasterRepository.search and flattened by
 * PageFunc into one mixed list of header strings, masters, articles and an empty-result
 * placeholder. createDataProvider registers a binder for each of these types and keeps the master
 * and article view types, which the divider callbacks compare against. setKeyword starts each
 * search: it resets the event subscriptions, scrolls to the top and reloads. Subscribe, view and
 * collect events from RxBus pass through small filter, cast and handler classes to methods that
 * change matching loaded items in place and refresh the adapter.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.mvp.LoadingView;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.SpeechAdapter;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.adapter.MultiTypeAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.CollectState;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.master.model.ExpertPageData;

import java.util.List;

import rx.Observable;

public class SearchResultFragment extends BaseLoadFragment<Object> implements LoadingView, RefreshView {
    
    /**
     * Set once in the constructor and used by requestPage for every page request.
     */
    private MasterRepository apiClient;
    
    /**
     * Null until the first non-empty setKeyword; while it is empty, requestPage issues no request.
     */
    private String keyword;
    
    private MultiTypeAdapter adapter;
    
    /**
     * View type ids returned by registerType in createDataProvider. The divider callbacks compare
     * against them, so they hold 0 until the data provider has been created.
     */
    private int masterItemType;
    private int speechItemType;

    /**
     * Last keyword the touch listener wrote to search history; it stops the same keyword from
     * being saved again on every touch.
     */
    private String lastReportedKeyword;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_layout)
    View mListLayout;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.empty_text)
    TextView mEmptyText;

    public SearchResultFragment() {
        apiClient = MasterRepository.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /** The add buttons of the empty layout open the screen for adding masters. */
    public void onAddClick() {
        newToastBuilder("master/add").open();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
        super.onRecyclerViewReady(recyclerView);

        // Both left insets are read once here and captured by the callback; masters and articles
        // use different insets.
        final int masterDividerLeft = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
        final int speechDividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
        DividerDecoration decoration = DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {

            // Master rows start the divider at the master inset, and every other type, headers
            // included, uses the article inset.
            @Override
            public int getStartOffset(int position, int count) {
                int type = adapter.getItemViewType(position);
                return (type == masterItemType) ? masterDividerLeft : speechDividerLeft;
            }

            @Override
            public boolean shouldSkip(int position, int count) {
                // Trace for items [header, master, master, article]: the header draws, the first
                // master skips because the next item is a master, the second master draws, and the
                // article skips.
                boolean drawd = true;
                int type = adapter.getItemViewType(position);
                if (type == masterItemType) {
                    int nextType = adapter.getItemViewType(position + 1);
                    drawd = !(nextType == masterItemType);
                } else if (type == speechItemType) {
                    drawd = false;
                }
                return !drawd;
            }

            // Only article rows get an end inset, equal to their left inset; other types get 0.
            @Override
            public int getEndOffset(int position, int count) {
                int type = adapter.getItemViewType(position);
                return (type == speechItemType) ? speechDividerLeft : 0;
            }
        });
        recyclerView.addItemDecoration(decoration);

        // Saves the current keyword to the history once the user touches the results.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
                // Only ACTION_DOWN counts, and only when the keyword differs from the last saved
                // one. For example, searching "a", touching twice, then searching "b" and going
                // back to "a" saves a, b, a.
                if (event.getAction() == MotionEvent.ACTION_DOWN && keyword != null && !keyword.equals(lastReportedKeyword)) {
                    MasterRepository.getInstance().saveSearchHistory(keyword);
                    lastReportedKeyword = keyword;
                }
                // Returning false means the listener never intercepts, so scrolling and item
                // touches still reach the list.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent event) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
            }
        });
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    public boolean isLastPage() {
        // Once a page exists, an item count of zero or less ends paging; before that, the base
        // class decides.
        return getPage() != null ? getPage().getItemCount() <= 0 : super.isLastPage();
    }

    @NonNull
    @Override
    protected ItemCollection<Object> createDataProvider() {
        // Each item class gets its own binder: String headers, masters, articles and the
        // ExpertPageData.Holder placeholder. Only the ids returned for Master and Article are
        // kept, for the divider callbacks.
        adapter = new MultiTypeAdapter();
        adapter.registerType(String.class, new TitleViewBinder());
        masterItemType = adapter.registerType(Master.class, new MasterViewBinder(this));
        speechItemType = adapter.registerType(Article.class, new SpeechViewBinder(this));
        adapter.registerType(ExpertPageData.Holder.class, new EmptyResultBinder());
        return adapter;
    }

    @Override
    protected Observable<List<Object>> requestPage(int page) {
        // An empty keyword returns null and makes no request. Otherwise the response passes
        // through Transformers.withShowData(this) and then PageFunc, which needs the page number
        // to decide whether to add the page 1 headers.
        return TextUtils.isEmpty(keyword) ? null : apiClient.search(keyword, page)
                .compose(Transformers.withShowData(this))
                .map(PageFunc.create(page));
    }

    public void setKeyword(String keyword) {
        // Empty keywords are ignored, leaving the current keyword and results as they are.
        if (TextUtils.isEmpty(keyword)) {
            return ;
        }
        this.keyword = keyword;
        // Bus event subscriptions are set up only here, so events are not applied to results until
        // the first non-empty keyword arrives; on every call, unsubscribe() runs before
        // subscribeEvents().
        unsubscribe();
        subscribeEvents();
        // Scrolls to the top and replays the layout animation before reload fetches results for
        // the new keyword.
        recyclerView.scrollToPosition(0);
        recyclerView.scheduleLayoutAnimation();
        reload();
    }

    /**
     * Three bus streams each go through a handler that calls back into this fragment:
     * SubscribeEvent to onSubscribeEvent, ViewEvent to onViewCountEvent and CollectState to
     * onCollectEvent.
     */
    private void subscribeEvents() {
        subscribe(RxBus.getInstance()
                .toObservable(SubscribeEvent.class)
                .subscribe(SubscribeEventHandler.create(this)));

        subscribe(RxBus.getInstance()
                .toObservable(ViewEvent.class)
                .subscribe(ViewCountEventHandler.create(this)));

        subscribe(RxBus.getInstance()
                .toObservable(CollectState.class)
                .subscribe(CollectEventHandler.create(this)));
    }

    /**
     * Walks the currently loaded items, keeps Master entries whose id matches the event and whose
     * subscribe flag differs, and applies the event to each one left. Masters already in the
     * event's state cause no refresh.
     */
    void onSubscribeEvent(SubscribeEvent event) {
        Observable.from(getItems())
                .filter(MasterFilter.getInstance())
                .map(MasterCaster.getInstance())
                .filter(MasterSubscribeMatcher.create(event))
                .subscribe(MasterSubscribeHandler.create(this, event));
    }

    /**
     * Changes the item in place and then redraws the whole list, because the item's position is
     * not tracked.
     */
    void applySubscribe(SubscribeEvent event, Master master) {
        master.setSubscribe(event.subscribed);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every loaded Article whose source id matches gains one view. No earlier state is compared,
     * so each event adds one per matching article.
     */
    void onViewCountEvent(ViewEvent event) {
        Observable.from(getItems())
                .filter(ViewCountSpeechFilter.getInstance())
                .map(SpeechCaster.getInstance())
                .filter(ViewCountSpeechMatcher.create(event))
                .subscribe(ViewCountHandler.create(this));
    }

    /**
     * Mutates the article in place, then refreshes every row.
     */
    void incrementViewCount(Article article) {
        article.viewCountIncrement();
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies a collect change to every loaded Article with the event's source id. Unlike
     * subscribe events, the article's current collect state is not compared, so repeating an event
     * repeats the count change.
     */
    void onCollectEvent(CollectState event) {
        Observable.from(getItems())
                .filter(CollectSpeechMatcher.getInstance())
                .map(CollectSpeechCaster.getInstance())
                .filter(CollectMatcher.create(event))
                .subscribe(CollectSpeechHandler.create(this, event));
    }

    void applyCollect(CollectState event, Article article) {
        // A collect increments the count and any other state decrements it.
        if (event.isCollected()) {
            article.collectCountIncrement();
        } else {
            article.collectCountDecrement();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binder for the ExpertPageData.Holder placeholder that PageFunc adds when page 1 has neither
     * experts nor articles; it only inflates the empty-result layout and binds nothing.
     */
    static class EmptyResultBinder implements MultiTypeAdapter.ItemDelegate<ExpertPageData.Holder, RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, LayoutInflater inflater) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_result_master_empty, parent, false)) {};
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, ExpertPageData.Holder item) {}
    }

    /**
     * Binds String items, which PageFunc adds as section headers. The root view of the inflated
     * title layout must be a TextView, because TitleHolder casts it.
     */
    static class TitleViewBinder implements MultiTypeAdapter.ItemDelegate {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createTitleHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindTitle((TitleHolder) holder, position, (String) item);
        }

        public TitleHolder createTitleHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new TitleHolder(inflater.inflate(R.layout.item_search_result_title, parent, false));
        }

        public void bindTitle(TitleHolder holder, int position, String item) {
            holder.titleView.setText(item);
        }

        static class TitleHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public TitleHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView;
            }
        }
    }

    /**
     * Binds Master items with the master list row layout and passes the owning fragment to each
     * holder.
     */
    static class MasterViewBinder implements MultiTypeAdapter.ItemDelegate {

        private BaseFragment fragment;

        public MasterViewBinder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createMasterHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindMaster((MasterListAdapter.ViewHolder) holder, position, (Master) item);
        }

        public MasterListAdapter.ViewHolder createMasterHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterListAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_master_add_list, parent, false));
        }

        public void bindMaster(MasterListAdapter.ViewHolder holder, int position, Master item) {
            holder.bind(item);
        }
    }

    /**
     * Binds Article items with the home speech row layout and passes the owning fragment to each
     * holder.
     */
    static class SpeechViewBinder implements MultiTypeAdapter.ItemDelegate {

        private BaseFragment fragment;

        public SpeechViewBinder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createSpeechHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindSpeech((SpeechAdapter.ViewHolder) holder, position, (Article) item);
        }

        public SpeechAdapter.ViewHolder createSpeechHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new SpeechAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false));
        }

        public void bindSpeech(SpeechAdapter.ViewHolder holder, int position, Article item) {
            holder.bind(item);
        }
    }
}

/*
 * Shows a paged feed of articles, with a header strip of followed masters and an optional
 * recommended-masters card placed inside the feed. loadPage fetches each page from MasterApi2.
 * Page 1 also fills the header strip from the response's expert list and then calls
 * loadRecommendData, whose result refreshRecommendCard puts into the list. The RxBus handlers
 * registered in onViewCreated either set the needsReload or needsMasterRefresh flags or patch
 * adapter items in place; refreshIfNeeded acts on those flags on resume or when the fragment is
 * shown again. loadPage and the show methods use the header views and followMasterAdapter, which
 * only setupRecyclerView assigns, so it has to run first.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.api.ApiResult;
import com.ralnorio.base.rx.LifecycleTransformers;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ArticleItemBinder;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseViewHolder;
import com.ralnorio.base.ui.MultiTypeAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.HomeResponse;
import com.ralnorio.master.home.model.MasterRecommendCard;
import com.ralnorio.master.master.adapter.FollowMasterAdapter;
import com.ralnorio.master.master.adapter.SpeechAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.event.ArticleCountChangedEvent;
import com.ralnorio.master.master.event.EventRegistry;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.event.NetworkChangedEvent;
import com.ralnorio.master.master.model.Article;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.widget.CategoryItemView;
import com.ralnorio.master.user.event.UserInfoChangedEvent;
import com.ralnorio.master.user.event.UserNameChangedEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

/**
 * Items are typed as Object because the feed mixes Article entries with a single
 * MasterRecommendCard, and multiTypeAdapter picks a binder by class.
 */
public class SpeechFragment extends BaseLoadListFragment<Object> {
    /**
     * Holds the last page response. It goes back into getHomePage together with the page number
     * and is read by isLastPage. It stays null until the first page returns data.
     */
    private HomeResponse homeResponse;

    private SpeechAdapter speechAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * One card object is reused across loads, so refreshRecommendCard can find it with contains
     * and update it in place rather than insert a second card.
     */
    private MasterRecommendCard recommendData;

    @Override
    public void onSuccess(Object object) {
        // Unchecked cast: it assumes the loaded object is the List<Object> that loadPage produces.
        showItems((List<Object>) object);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventRegistry.register(this);

        // A network change refreshes only when articles are already shown; an empty list is left
        // to the normal load path.
        addSubscription(RxBus.getInstance().toObservable(NetworkChangedEvent.class)
                .filter(event -> !speechAdapter.isEmpty())
                .subscribe(event -> {
                    refresh();
                }));

        //订阅大v状态监听
        addSubscription(RxBus.getInstance().toObservable(MasterSubscribeEvent.class)
                .subscribe(event -> {
                    // While resumed, followed masters are fetched again after 500 ms. Otherwise
                    // the flag defers the fetch to refreshIfNeeded on the next resume or show.
                    if (isResumed()) {
                        runDelayed(() -> loadFollowedMasters(), 500);
                    } else {
                        needsMasterRefresh = true;
                    }
                    // recommendAdapter exists only after a recommend card has been bound. Its
                    // masters are patched so the card matches the event, and setSubscribe also
                    // moves the subscriber count.
                    if (recommendAdapter != null) {
                        List<Master> masters = recommendAdapter.getItems();
                        for (Master master : masters) {
                            if (event.masterId.equals(master.getId())) {
                                // The list is redrawn only when the state actually differs, which
                                // avoids redundant notifyDataSetChanged calls.
                                if (event.subscribe != master.isSubscribe()) {
                                    master.setSubscribe(event.subscribe);
                                    recommendAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }));

        //订阅文章数量变更的推送
        addSubscription(RxBus.getInstance().toObservable(ArticleCountChangedEvent.class)
                .subscribe(event -> {
                    //更新大v上次阅读的文章数量
                    if (followMasterAdapter != null) {

                        // Setting lastViewArticleCount to the current articleCount marks that
                        // master's articles as read, so its getNewArticleCount becomes 0.
                        List<Master> masters = followMasterAdapter.getItems();
                        for (Master master : masters) {
                            if (event.masterId.equals(master.getId())) {
                                master.setLastViewArticleCount(String.valueOf(master.getArticleCount()));
                                followMasterAdapter.updateItem(master);
                            }
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(UserNameChangedEvent.class)
                .subscribe(event -> {
                    // The reload is deferred: refreshIfNeeded performs it on the next resume or
                    // when the fragment is shown again.
                    needsReload = true;
                }));

        addSubscription(RxBus.getInstance().toObservable(UserInfoChangedEvent.class)
                .subscribe(event -> {
                    // Rebinds the visible article rows in place without fetching again.
                    speechAdapter.notifyDataSetChanged();
                }));
    }

    private void loadRecommendData() {
        // Failed, dataless or empty results are filtered out before subscribe, so in those cases
        // any existing card stays untouched.
        MasterApi2.getInstance().getRecommendMasters()
                .compose(LifecycleTransformers.applySchedulers())
                .filter(ApiResult::hasData)
                .map(ApiResult::getData)
                .filter(masters -> masters.size() > 0)
                .subscribe(masters -> {
                    // The existing card object is reused so that its identity in the adapter's
                    // list is kept.
                    if (recommendData == null) {
                        recommendData = new MasterRecommendCard(masters);
                    } else {
                        recommendData.setMasters(masters);
                    }

                    refreshRecommendCard();
                });
    }

    private void refreshRecommendCard() {
        // Returns early when no card has been fetched yet, or when page 1 has not loaded or came
        // back without data, which leaves masters null.
        if (recommendData == null || masters == null) {
            return;
        } else {
            List<Object> items = multiTypeAdapter.getItems();
            if (items.contains(recommendData)) {
                multiTypeAdapter.updateItem(recommendData);
            } else {
                // 推荐卡片最多插在第5个位置
                int adapterPosition = items.size() < 5 ? items.size() : 5;
                multiTypeAdapter.insertItem(recommendData, adapterPosition);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfNeeded();
        }
    }

    /**
     * needsReload takes priority over needsMasterRefresh. Both flags are cleared after either
     * branch, so a pending master refresh is dropped whenever a reload runs.
     */
    private void refreshIfNeeded() {
        if (needsReload) {
            if (speechAdapter.isEmpty()) {
                loadFirstPage(false);
            } else {
                refresh();
            }
        } else if (needsMasterRefresh) {
            loadFollowedMasters();
        }
        needsReload = false;
        needsMasterRefresh = false;
    }

    private boolean needsReload;
    private boolean needsMasterRefresh;
    /**
     * Replaces the header strip's items with the server's list of followed masters. Unsuccessful
     * results are dropped, and the strip stays as it was.
     */
    private void loadFollowedMasters() {
        MasterApi2.getInstance().getFollowMasters()
                .compose(LifecycleTransformers.applySchedulers())
                .filter(ApiResult::isSuccess)
                .subscribe(result -> followMasterAdapter.setItems(result.getData()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    @NonNull
    @Override
    protected BaseListAdapter<Object> createAdapter() {
        // multiTypeAdapter is the list's adapter. speechAdapter is not returned; it only backs the
        // Article binder registered below.
        multiTypeAdapter = new MultiTypeAdapter();
        // The anonymous subclass gives SpeechAdapter an article-only view of the mixed item list.
        speechAdapter = new SpeechAdapter(this) {

            @NonNull
            @Override
            public List<Article> getArticles() {
                // Skips the recommend card and any other non-Article items, so SpeechAdapter only
                // sees articles, in feed order.
                List<Article> articles = new ArrayList<>();
                for (Object o : SpeechFragment.this.getItems()) {
                    if (o instanceof Article) {
                        articles.add((Article) o);
                    }
                }
                return articles;
            }
        };
        multiTypeAdapter.register(Article.class, new ArticleItemBinder(speechAdapter));
        // The recommend card is bound by its own holder, which contains a nested horizontal list.
        multiTypeAdapter.register(MasterRecommendCard.class, new MultiTypeAdapter.ItemBinder<RecommendHolder, MasterRecommendCard>() {
            @Override
            public RecommendHolder createHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
                return new RecommendHolder(inflater.inflate(R.layout.view_home_master_recommend, parent, false));
            }

            @Override
            public void bindHolder(RecommendHolder holder, int position, MasterRecommendCard item) {
                holder.bindRecommend(item);
            }
        });

        return multiTypeAdapter;
    }

    private RecyclerView masterListView;
    private View articleEmptyView;
    private View platformContentView;
    private View platformEmptyView;

    @Override
    protected Observable<List<Object>> loadPage(int page, Object param) {
        // The previous response, or null before any load, is passed to getHomePage together with
        // the page number.
        return MasterApi2.getInstance().getHomePage(page, homeResponse)
                .doOnNext(cardListResponseApiResult -> {
                    // Only page 1 updates the followed-master strip: it resets the strip to the
                    // start and fetches the recommend card. A page-1 response without data sets
                    // masters to null; refreshRecommendCard then skips the card and showEmpty
                    // shows the platform empty view.
                    if (page == 1) {
                        if (cardListResponseApiResult.getData() != null) {
                            masters = cardListResponseApiResult.getData().getExpertList();
                            if (!EmptyUtils.isEmpty(masters)) {
                                followMasterAdapter.setItems(masters);
                                masterListView.scrollToPosition(0);
                                loadRecommendData();
                            }
                        } else {
                            masters = null;
                        }
                    }
                })
                .compose(LifecycleTransformers.bindLifecycle(this))
                .map(cardListResponseApiResult -> {
                    // A response without data maps to null instead of a list.
                    if (cardListResponseApiResult.getData() == null) {
                        return null;
                    }

                    // Kept for isLastPage and the next getHomePage call. The articles are copied
                    // into a new ArrayList so the feed gets a List<Object> separate from the
                    // response's list.
                    homeResponse = cardListResponseApiResult.getData();
                    return new ArrayList<>(homeResponse.getArticles());
                });
    }

    /**
     * Followed masters from the latest page-1 response. It is null before the first load and after
     * a page 1 that has no data.
     */
    private List<Master> masters;

    @Override
    public boolean isLastPage() {

        // Uses the server's last-page flag once a response exists, and the base rule before that.
        return homeResponse != null ? homeResponse.isLastPage() :  super.isLastPage();
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView pull) {
        super.setupRecyclerView(pull);

        // A zero change duration makes in-place updates, such as updateItem on the recommend card,
        // redraw without the default crossfade.
        pull.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public long getChangeDuration() {
                return 0;
            }
        });
        pull.setClipChildren(false);
        // The header holds the followed-master strip and the two empty-state views that
        // showContent and showEmpty switch between.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_master_header, pull, false);
        pull.setHeaderView(view);

        articleEmptyView = view.findViewById(R.id.article_empty);
        View addBtn = view.findViewById(R.id.add);
        addBtn.setOnClickListener(v -> {
            onHeaderAddClick(v);
        });

        platformContentView = view.findViewById(R.id.platform_content);
        platformEmptyView = view.findViewById(R.id.platform_empty);

        View addButton = platformEmptyView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(v -> {
            onPlatformAddClick(v);
        });

        // Horizontal strip of followed masters, backed by followMasterAdapter; loadPage scrolls it
        // back to position 0 after each page-1 load.
        masterListView = view.findViewById(R.id.recyclerView);

        masterListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        followMasterAdapter = new FollowMasterAdapter(this);
        masterListView.setAdapter(followMasterAdapter);

        View moreButton = view.findViewById(R.id.more);
        moreButton.setOnClickListener(v -> {
            onMoreClick(v);
        });

    }

    final void onHeaderAddClick(View v) {
        Navigator.openMainTab(context, 1, 0);
    }

    final void onPlatformAddClick(View v) {
        Navigator.openMainTab(context, 1, 0);
    }

    final void onMoreClick(View v) {
        openRoute("master/follow");
    }

    private FollowMasterAdapter followMasterAdapter;

    @Override
    public void showItems(List<Object> items) {
        super.showItems(items);
        // The tab badge is refreshed only when the host is MainActivity; any other host is
        // ignored.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabBadge();
        }
    }

    @Override
    public void showContent() {
        super.showContent();

        // When articles are present, both empty views are hidden and the platform strip is shown.
        platformEmptyView.setVisibility(View.GONE);
        articleEmptyView.setVisibility(View.GONE);
        platformContentView.setVisibility(View.VISIBLE);
        platformContentView.setBackground(null);

        contentView.setBackground(null);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabBadge();

        }
        // The card, if one was fetched, is still placed in the empty list, at index min(size, 5).
        refreshRecommendCard();
        // With no followed masters, the platform empty view replaces the strip; otherwise the
        // strip stays. articleEmptyView is hidden in both branches.
        if (EmptyUtils.isEmpty(masters)) {

            platformEmptyView.setVisibility(View.VISIBLE);
            platformContentView.setVisibility(View.GONE);
            articleEmptyView.setVisibility(View.GONE);

        } else {

            platformEmptyView.setVisibility(View.GONE);
            platformContentView.setVisibility(View.VISIBLE);
            articleEmptyView.setVisibility(View.GONE);

        }

    }

    public void reloadContent() {
        // Public entry point that runs the base class reload.
        reload();
    }



    /**
     * The holder is an inner class so that binding can publish its adapter to the fragment's
     * recommendAdapter field, which the subscribe handler patches.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recommendList;

        public RecommendHolder(View itemView) {
            super(itemView);
            recommendList = itemView.findViewById(R.id.recyclerView);
            recommendList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }

        public void bindRecommend(MasterRecommendCard recommend) {
            // Each bind creates a new adapter and replaces the fragment-level reference. When the
            // last master is deleted, onEmpty removes the whole card from the feed.
            recommendAdapter = new RecommendAdapter(recommend.getMasters(), () -> multiTypeAdapter.removeItem(recommendData));
            recommendList.setAdapter(recommendAdapter);
        }
    }

    private RecommendAdapter recommendAdapter;

    /**
     * Lists the recommended masters. Deleting one removes it locally, passes it to
     * ignoreRecommend, and calls onEmpty once no masters remain.
     */
    static class RecommendAdapter extends BaseRecyclerAdapter<Master, RecommendAdapter.ViewHolder> {

        /**
         * Callback run after a delete leaves the list empty.
         */
        Action0 onEmpty;

        public RecommendAdapter(List<Master> masters, Action0 onEmpty) {
            super(masters);
            this.onEmpty = onEmpty;
        }

        @Override
        public ViewHolder createHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new ViewHolder(inflater.inflate(R.layout.item_home_master_recommend, parent, false));
        }

        @Override
        public void bindHolder(ViewHolder holder, int position, Master master) {
            holder.showMaster(master);
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.master) CategoryItemView masterView;
            private Master master;

            public ViewHolder(View itemView) {
                super(itemView);

                // Forces the avatar to a 50 dp square. This relies on masterView already being
                // bound when super returns.
                ViewGroup.LayoutParams params = masterView.getAvatar().getLayoutParams();
                params.width = SizeUtils.dp2px(50);
                params.height = SizeUtils.dp2px(50);
            }

            public void showMaster(Master master) {
                this.master = master;
                masterView.setMaster(master);
            }

            @OnClick(R.id.delete)
            void onDeleteClick() {
                // The master is removed from this adapter first, so the size check below already
                // counts the removal.
                removeItem(master);
                MasterApi2.getInstance().ignoreRecommend(master);

                if (getItems().size() <= 0)
                    onEmpty.call();
            }
        }
    }
}

/*
 * Shows keyword search results as one mixed list in a RecyclerView fragment. The list holds
 * heading strings, experts, themes, articles and an empty-result placeholder, each drawn by its
 * own binder. search() stores the keyword, resets the list, subscribes to bus events and reloads
 * it. requestPage() then turns the server's SearchResult into an ordered list of headings and
 * items. The bus subscriptions change matching items in that list in place, so follow and collect
 * states and counts stay in step with actions taken on other screens.
 */
package com.ralnorio.master.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.rx.LifecycleTransformers;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.listener.ScrollableListener;
import com.ralnorio.base.listener.SearchResultListener;
import com.ralnorio.base.ui.BaseListAdapter;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.event.ArticleCollectEvent;
import com.ralnorio.master.master.event.ArticleViewEvent;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.event.SubscribeEvent;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.adapter.SpeechAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.model.Article;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.search.model.SearchResult;
import com.ralnorio.master.search.adapter.SearchAdapter;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseLoadFragment<Object> implements ScrollableListener,
        SearchResultListener {
    /**
     * Kept so the divider callback and the event handlers can query view types and call
     * notifyDataSetChanged on the same adapter that createAdapter built.
     */
    private SearchAdapter adapter;
    private MasterApi2 api = MasterApi2.getInstance();
    /**
     * Current query; stays null until search() is given a non-empty keyword, and requestPage uses
     * it for every page.
     */
    private String keyword;
    /**
     * Compared with keyword on each touch so one query is written to history only once, however
     * often the user touches the list.
     */
    private String lastSearched;// 最近一次存入搜索历史的关键字

    /**
     * View type that adapter.register returned for Master; the divider callback compares against
     * it.
     */
    private int masterViewType;
    private int articleViewType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Read once and captured by the callback, so every divider starts at the same left inset.
        int left = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
        recyclerView.addItemDecoration(DividerDecoration.create(context, new DividerDecoration
                .DividerCallback() {
            @Override
            public boolean shouldDrawDivider(int position, int orientation) {
                // Suppresses the divider only between two adjacent expert rows: for rows [heading,
                // master, master, heading], rows 1 and 3 get dividers but row 2 does not, because
                // both it and row 3 are masters.
                return adapter.getItemViewType(position) != masterViewType
                        || adapter.getItemViewType(position + 1) != masterViewType;
            }

            @Override
            public int getDividerLeft(int position, int orientation) {
                return left;
            }
        }));

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // A touch on the result list counts as engagement with the query, so the keyword
                // is saved to search history at that moment rather than on every keystroke.
                if (MotionEvent.ACTION_DOWN == e.getAction()
                        && keyword != null && !keyword.equals(lastSearched)) {
                    MasterApi2.getInstance().addSearchHistory(keyword);
                    lastSearched = keyword;
                }
                // Returning false never consumes the event, so scrolling and item clicks keep
                // working normally.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging is off, so in practice only page 1 is requested and it carries the headings plus
        // the first batch of articles.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Uses the adapter's data count, which counts headings and the placeholder as items, so a
        // result that shows only the placeholder is not reported as empty.
        return getAdapter() != null ? getAdapter().getDataCount() <= 0 : super.isEmpty();
    }

    @NonNull
    @Override
    protected BaseListAdapter<Object> createAdapter() {
        // Each register call binds a model class to a binder; rows are dispatched by the runtime
        // class of each list element, so plain Strings become headings.
        adapter = new SearchAdapter();
        // title binder
        adapter.register(String.class, new TitleBinder());
        // master binder
        masterViewType = adapter.register(Master.class, new MasterBinder(this));
        // article binder
        articleViewType = adapter.register(Article.class, new ArticleBinder(this));
        // placeholder for "empty master list" status
        adapter.register(SearchResult.EmptyMasterPlaceholder.class, new EmptyMasterBinder());
        // theme binder
        adapter.register(Theme.class, new ThemeBinder(this));
        return adapter;
    }

    @Override
    protected Observable<List<Object>> requestPage(int page) {
        // With no keyword there is nothing to request and null is returned instead of an
        // Observable; the request is bound to the fragment lifecycle so it is dropped when the
        // fragment goes away.
        return TextUtils.isEmpty(keyword) ? null : api.search(keyword, page)
                .compose(LifecycleTransformers.bindLifecycle(this))
                .map(response -> {
                    SearchResult searchResult = response.getData();
                    // A response with no data maps to a null list rather than an empty one.
                    if (null == searchResult) return null;
                    List<Object> list = new ArrayList<>();
                    // Headings and non-article sections are built only for the first page; later
                    // pages would append only more articles.
                    if (1 == page) {
                        // 没有返回文章 大咖 主题时显示占位页
                        if (EmptyUtils.isEmpty(searchResult.getExperts())
                                && EmptyUtils.isEmpty(searchResult.getArticles())
                                && EmptyUtils.isEmpty(searchResult.getThemes())) {
                            // Shown only when experts, articles and themes are all empty; the
                            // articles heading below is still added after it.
                            list.add(new SearchResult.EmptyMasterPlaceholder());
                        }
                        // search experts
                        if (EmptyUtils.isNotEmpty(searchResult.getExperts())) {
                            // Example: 2 experts, 0 themes, 3 articles, no recommendation gives
                            // [expert heading, m1, m2, articles heading, a1, a2, a3].
                            list.add("找到以下大佬：");
                            list.addAll(searchResult.getExperts());
                        }
                        // search themes
                        if (EmptyUtils.isNotEmpty(searchResult.getThemes())) {
                            list.add("找到以下主题：");
                            list.addAll(searchResult.getThemes());
                        }
                        // search articles
                        if (searchResult.isNeedRecommend()) {
                            list.add("先来看看热门文章和言论：");
                            if (EmptyUtils.isNotEmpty(searchResult.getRecommendArticles())) {
                                list.addAll(searchResult.getRecommendArticles());
                            }
                        } else {
                            list.add("文章和言论：");
                        }
                    }
                    // Runs for every page, so matched articles always close the list.
                    if (EmptyUtils.isNotEmpty(searchResult.getArticles())) {
                        list.addAll(searchResult.getArticles());
                    }
                    return list;
                });
    }

    public void search(String keyword) {
        // An empty keyword is ignored, so the previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword;
        // Clears old results before subscribing and refreshing, so event handlers and the new
        // request only ever see the new list.
        reset();
        // Called on each search, so each call adds another set of bus subscriptions through
        // addSubscription.
        subscribeEvents();
        // Jumps back to the top and replays the layout animation, so new results appear from the
        // start.
        recyclerView.scrollToPosition(0);
        recyclerView.scheduleLayoutAnimation();
        refresh();
    }

    /**
     * Each handler scans the current data list for items with a matching id and changes them in
     * place, then redraws; items not in the list are left alone.
     */
    private void subscribeEvents() {
        // 订阅大咖 Event
        addSubscription(RxBus.getInstance().toObservable(MasterSubscribeEvent.class)
                .subscribe(masterSubscribeEvent -> {
                    // The check on isSubscribe skips experts already in the event's state, so a
                    // redraw happens only when something really changes.
                    Observable.from(getDataList())
                            .filter(o -> o instanceof Master)
                            .map(o -> (Master) o)
                            .filter(master -> StringUtils.equals(master.getId(), masterSubscribeEvent.id)
                                    && master.isSubscribe() != masterSubscribeEvent.subscribed)
                            .subscribe(master -> {
                                master.setSubscribe(masterSubscribeEvent.subscribed);
                                adapter.notifyDataSetChanged();
                            });
                }));
        // 订阅主题 Event
        addSubscription(RxBus.getInstance().toObservable(SubscribeEvent.class)
                .subscribe(subscribeEvent -> {
                    // Same pattern as for experts, matched on theme id; it also picks up follow
                    // taps made from this list's own ThemeViewHolder.
                    Observable.from(getDataList())
                            .filter(o -> o instanceof Theme)
                            .map(o -> (Theme) o)
                            .filter(theme -> StringUtils.equals(theme.getId(), subscribeEvent.id)
                                    && theme.isSubscribe() != subscribeEvent.subscribed)
                            .subscribe(theme -> {
                                theme.setSubscribe(subscribeEvent.subscribed);
                                adapter.notifyDataSetChanged();
                            });
                }));
        // 订阅文章阅读事件
        addSubscription(RxBus.getInstance().toObservable(ArticleViewEvent.class)
                .subscribe(articleViewEvent -> {
                    // Every article sharing the source id is counted up once for each view event;
                    // none of the articles is skipped.
                    Observable.from(getDataList())
                            .filter(o -> o instanceof Article)
                            .map(o -> (Article) o)
                            .filter(article -> StringUtils.equals(article.getSourceId(), articleViewEvent.sourceId))
                            .subscribe(article -> {
                                article.viewCountIncrement();
                                adapter.notifyDataSetChanged();
                            });
                }));
        // 订阅文章搜藏事件
        addSubscription(RxBus.getInstance().toObservable(ArticleCollectEvent.class)
                .subscribe(articleViewEvent -> {
                    // The event decides the direction: a collect adds one to the count and an
                    // uncollect takes one away.
                    Observable.from(getDataList())
                            .filter(o -> o instanceof Article)
                            .map(o -> (Article) o)
                            .filter(article -> StringUtils.equals(article.getSourceId(), articleViewEvent.sourceId))
                            .subscribe(article -> {
                                if (articleViewEvent.isCollected()) {
                                    article.collectCountIncrement();
                                } else {
                                    article.collectCountDecrement();
                                }
                                adapter.notifyDataSetChanged();
                            });
                }));
    }

    /**
     * Renders the section heading strings that requestPage puts between result groups.
     */
    static class TitleBinder implements SearchAdapter.ItemBinder<String, TitleBinder.TitleViewHolder> {

        @Override
        public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater
                inflater) {
            return createViewHolder(parent, viewType, inflater);
        }

        @Override
        public void onBindViewHolder(TitleViewHolder holder, int position, String data) {
            bindViewHolder(holder, position, data);
        }

        public TitleViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_search_result_title, parent,
                    false));
        }

        public void bindViewHolder(TitleViewHolder holder, int position, String data) {
            holder.titleView.setText(data);
        }

        static class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                // The inflated title layout's root view must be a TextView, or this cast fails
                // when the holder is created.
                titleView = (TextView) itemView;
            }
        }
    }

    /**
     * Draws the fixed "no results" view; the placeholder object carries no data, so binding does
     * nothing.
     */
    static class EmptyMasterBinder implements SearchAdapter.ItemBinder<SearchResult
            .EmptyMasterPlaceholder, RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_result_master_empty, parent,
                    false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SearchResult.EmptyMasterPlaceholder
                data) {

        }
    }

    /**
     * Reuses the expert list row and view holder, passing the fragment so the holder can act in
     * this fragment's context.
     */
    static class MasterBinder implements SearchAdapter.ItemBinder<Master, MasterListAdapter.ViewHolder> {
        private BaseFragment fragment;

        public MasterBinder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public MasterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createViewHolder(parent, viewType, inflater);
        }

        @Override
        public void onBindViewHolder(MasterListAdapter.ViewHolder holder, int position, Master data) {
            bindViewHolder(holder, position, data);
        }

        public MasterListAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterListAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_master_add_list, parent,
                    false));
        }

        public void bindViewHolder(MasterListAdapter.ViewHolder holder, int position, Master data) {
            holder.bind(data);
        }
    }

    /**
     * Theme rows need the fragment for image loading and routing, so the holder is an inner class
     * that reads the binder's fragment field.
     */
    static class ThemeBinder implements SearchAdapter.ItemBinder<Theme, ThemeBinder.ThemeViewHolder> {
        private BaseFragment fragment;

        public ThemeBinder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createViewHolder(parent, viewType, inflater);
        }

        @Override
        public void onBindViewHolder(ThemeViewHolder holder, int position, Theme data) {
            bindViewHolder(holder, position, data);
        }

        public ThemeViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new ThemeViewHolder(inflater.inflate(R.layout.item_search_theme, parent, false));
        }

        public void bindViewHolder(ThemeViewHolder holder, int position, Theme data) {
            holder.bind(data);
        }

        class ThemeViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView avatarView;
            FollowNumberView followNumber;
            FollowButton followButton;
            /**
             * Set in bind(); both click handlers read it, so a click on a holder that was never
             * bound would hit null.
             */
            private Theme theme;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                avatarView = (ImageView) itemView.findViewById(R.id.avatar);
                followNumber = (FollowNumberView) itemView.findViewById(R.id.follow);
                followButton = (FollowButton) itemView.findViewById(R.id.follow_btn);
                // Method references keep the listeners tied to this holder; they act on whatever
                // theme was bound to it last.
                followButton.setOnClickListener(this::onFollowClick);
                itemView.setOnClickListener(this::onItemClick);
            }

            final void onFollowClick(View v) {
                // Takes the button's followed state as the new subscription state, then changes
                // the shown count by one and sends the matching API call, so the screen updates
                // before the server replies.
                theme.setSubscribe(followButton.isFollowed());
                if (followButton.isFollowed()) {
                    followNumber.increment();
                    MasterApi2.getInstance().subscribeTheme(theme);
                } else {
                    followNumber.decrement();
                    MasterApi2.getInstance().unsubscribeTheme(theme);
                }
            }

            final void onItemClick(View v) {
                // Opens the theme detail page with the bound theme's id as its only parameter.
                fragment.route("theme/detail")
                        .withParam("id", theme.getId())
                        .open();
            }

            public void bind(Theme theme) {
                // Stored first so later clicks act on the theme now shown, because recycled
                // holders get rebound to other themes.
                this.theme = theme;
                nameView.setText(theme.getName());
                ImageLoader.with(fragment)
                        .load(theme.getAvatarUrl())
                        .into(avatarView);
                followNumber.setNumber(theme.getSubscribeCount());
                followButton.setFollowed(theme.isSubscribe());
            }
        }
    }

    /**
     * Article rows reuse the speech row holder; the BaseLoadFragment type is needed to read the
     * full data list while binding.
     */
    static class ArticleBinder implements SearchAdapter.ItemBinder<Article, SpeechAdapter.ViewHolder> {
        private BaseLoadFragment fragment;

        public ArticleBinder(BaseLoadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public SpeechAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return createViewHolder(parent, viewType, inflater);
        }

        @Override
        public void onBindViewHolder(SpeechAdapter.ViewHolder holder, int position, Article data) {
            bindViewHolder(holder, position, data);
        }

        public SpeechAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // The trailing false is passed unchanged to SpeechAdapter.ViewHolder as its third
            // constructor argument.
            return new SpeechAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false), false);
        }

        public void bindViewHolder(SpeechAdapter.ViewHolder holder, int position, Article data) {
            // Each bind gathers every Article in the current list in order, so the holder gets
            // both the full article list and the one to show; headings, experts and themes are
            // left out.
            List<Object> allData = fragment.getDataList();
            // With no data list the holder is not bound, and the recycled view keeps whatever it
            // showed before.
            if (allData != null) {
                List<Article> allArticles = new ArrayList<>();
                for (Object o : allData) {
                    if (o instanceof Article) {
                        allArticles.add((Article) o);
                    }
                }
                holder.bind(allArticles, data);
            }
        }
    }
}

/*
 * Shows a paged feed of theme articles under a header holding a horizontal row of followed themes,
 * a theme empty view, an article empty view and a more button. Each page request sends the last
 * ThemeArticleList received back to the API. The first page also refills the followed-themes row
 * and records themeList, which showError later reads to choose which empty view to show. Bus
 * events either refresh at once or only set pending flags, and refreshIfNeeded acts on those flags
 * in onResume or when the fragment is shown again. The header views and followThemeAdapter are
 * created in onRecyclerViewReady, and both the page callback and showError use them.
 */
package com.ralnorio.master.theme.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.event.FollowChangedEvent;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.event.EventRegistry;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.theme.adapter.FollowThemeAdapter;
import com.ralnorio.master.theme.adapter.ThemeAdapter;
import com.ralnorio.master.theme.model.ThemeArticleList;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.model2.UserEvent;

import java.util.List;

public class ThemeFragment extends BaseLoadListFragment<Theme> {

    /**
     * Data block of the most recent response that had data. It is passed into the next page
     * request and read by isLastPage, and stays null until such a response arrives.
     */
    private ThemeArticleList themeArticleList;
    private ThemeAdapter themeAdapter;
    private View articleEmptyView;
    private RecyclerView themeRecyclerView;
    private FollowThemeAdapter followThemeAdapter;

    @NonNull
    @Override
    protected ItemCollection<Theme> createDataProvider() {
        // Kept as a field because the FollowChangedEvent filter and refreshIfNeeded check
        // isNotEmpty on it.
        themeAdapter = new ThemeAdapter(this);
        return themeAdapter;
    }

    @Override
    protected rx.Observable<List<Theme>> requestPageAfter(int page, Theme data) {

        return MasterApi2.getInstance()
                .getThemeArticles(page, themeArticleList)
                .doOnNext(themes -> {
                    // Only the first page touches the header. With data, themeList takes the
                    // response's theme list, which getThemeList never returns as null, and if it
                    // has items the row is refilled and scrolled back to the start. With no data,
                    // themeList becomes null so showError shows the theme empty view. An empty
                    // list leaves the row's old items in place.
                    if (page == 1) {
                        if (themes.getData() != null) {
                            themeList = themes.getData().getThemeList();
                            if (!EmptyUtils.isEmpty(themeList)) {
                                followThemeAdapter.setItems(themeList);
                                themeRecyclerView.scrollToPosition(0);
                            }
                        } else {
                            themeList = null;
                        }
                    }
                })
                .compose(Transformers.observeOnMain())
                .map(themeArticleList1 -> {
                    List<Theme> themeFeed;
                    // A response without data yields a null page and keeps the previous
                    // themeArticleList, so the next request sends the older list again.
                    if (themeArticleList1.getData() == null) {
                        themeFeed = null;
                    } else {
                        themeArticleList = themeArticleList1.getData();
                        themeFeed = themeArticleList.getThemeFeed();
                    }
                    return themeFeed;
                });
    }

    @Override
    public boolean isLastPage() {
        // Before any data has arrived, the base class decides. After that, the continue flag of
        // the last response decides.
        return themeArticleList == null ? super.isLastPage() : themeArticleList.isLastPage();
    }

    // ==================================THEME==================================
    private View themeEmptyView;
    private View themeContentView;
    private List<Theme> themeList;

    // ==================================THEME==================================

    private boolean pendingThemeRefresh;
    /**
     * Together with pendingThemeRefresh above, this is set only by bus events and read and cleared
     * only by refreshIfNeeded, so the reload is deferred until the fragment is resumed or shown.
     */
    private boolean pendingUserRefresh;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventRegistry.register(this);
        // A follow change refreshes at once, but only if the feed already has items.
        subscribe(RxBus.getInstance().toObservable(FollowChangedEvent.class).filter(event -> themeAdapter.isNotEmpty()).subscribe(event -> onRefresh()));
        subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class).subscribe(event -> pendingThemeRefresh = true));
        subscribe(RxBus.getInstance().toObservable(UserEvent.class).subscribe(event -> pendingUserRefresh = true));
        // The same UserEvent both marks a deferred refresh and redraws the current rows
        // immediately.
        subscribe(RxBus.getInstance().toObservable(UserEvent.class).subscribe(event -> themeAdapter.notifyDataSetChanged()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfNeeded();
        }
    }

    /**
     * A pending user refresh takes precedence: an empty feed gets a full reload, and a filled one
     * a pull-style refresh. Otherwise a pending theme change reloads only the followed-themes row.
     */
    private void refreshIfNeeded() {
        if (pendingUserRefresh) {
            if (!themeAdapter.isNotEmpty()) {
                reload();
            } else {
                onRefresh();
            }
        } else if (pendingThemeRefresh) {
            loadMyThemeList();
        }
        // Both flags are cleared even when only one branch ran, so a theme change that arrives
        // together with a user change does not cause a second load.
        pendingThemeRefresh = pendingUserRefresh = false;
    }

    /**
     * Fetches page 1 of the user's themes into the header row. Unsuccessful responses are filtered
     * out and errors are only printed, and themeList is not updated here.
     */
    private void loadMyThemeList() {
        subscribe(MasterRepository.getInstance()
                .getMyThemeList(1)
                .compose(Transformers.observeOnMain())
                .filter(ApiResponse::isSuccess)
                .subscribe(res -> followThemeAdapter.setItems(res.getData()), Throwable::printStackTrace));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    @Override
    protected void onRecyclerViewReady(SuperRecyclerView view) {
        super.onRecyclerViewReady(view);
        // Every divider that is drawn starts at this same left offset.
        final int left = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
        view.addItemDecoration(DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {
            @Override
            public boolean shouldSkip(int position, int viewType) {
                return position == 0 || position == viewType - 1 || position == viewType - 2;
            }

            @Override
            public int getStartOffset(int position, int viewType) {
                return left;
            }
        }));
        // Inflated against the list with attachToRoot false, so the parent's layout params apply;
        // setHeaderView attaches it at the end.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_home_theme_header, view, false);
        articleEmptyView = view1.findViewById(R.id.article_empty);
        articleEmptyView.findViewById(R.id.btn_add).setOnClickListener(v -> onAddArticleClicked(v));

        themeContentView = view1.findViewById(R.id.theme_content);
        themeEmptyView = view1.findViewById(R.id.theme_empty);
        themeEmptyView.findViewById(R.id.btn_add).setOnClickListener(v -> onAddThemeClicked(v));

        themeRecyclerView = (RecyclerView) view1.findViewById(R.id.recyclerView);
        // The followed themes scroll horizontally inside the vertical feed's header.
        themeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        followThemeAdapter = new FollowThemeAdapter(this);
        themeRecyclerView.setAdapter(followThemeAdapter);

        View more = view1.findViewById(R.id.more);
        more.setOnClickListener(v -> onMoreClicked(v));

        // The header is set only after all of its views and listeners are wired.
        view.setHeaderView(view1);
    }

    final void onMoreClicked(View view) {
        Navigator.openMaster(context, "master/add");
    }

    final void onAddArticleClicked(View view) {
        Navigator.openMaster(context, "master/add");
    }

    final void onAddThemeClicked(View view) {
        showTip("user/theme");
    }

    @Override
    public void showContent() {
        super.showContent();
        // With content present, both empty views are hidden and the followed-themes row is shown.
        themeEmptyView.setVisibility(View.GONE);
        articleEmptyView.setVisibility(View.GONE);

        themeContentView.setVisibility(View.VISIBLE);
        themeContentView.setBackground(null);
        recyclerView.setBackground(null);
    }

    @Override
    public void showError() {
        super.showError();

        // Decides by the themes from the last first-page load. With no themes, only the theme
        // empty view is shown. With themes, the row stays visible and the article empty view
        // appears below it. For example, a first page with two themes but no feed items takes the
        // second branch.
        if (EmptyUtils.isEmpty(themeList)) {
            themeEmptyView.setVisibility(View.VISIBLE);
            themeContentView.setVisibility(View.GONE);
            articleEmptyView.setVisibility(View.GONE);
        } else {
            themeEmptyView.setVisibility(View.GONE);
            themeContentView.setVisibility(View.VISIBLE);
            articleEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public entry so other classes can force a full reload of the feed.
     */
    public void reloadData() {
        reload();
    }
}

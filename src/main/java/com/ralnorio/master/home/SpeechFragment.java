/*
 * Shows the home list of articles a page at a time, with a notice banner that can be closed and a
 * search bar. The base list class asks requestPageAfter for each page. extractArticles keeps the
 * latest page response, which decides isLastPage and is passed back with the next request. Login
 * events and source events reload the list only while it is empty. An IntBox event with value 0
 * scrolls it to the top. When loading fails, showError puts an empty-state header with an add
 * button at the top, and showContent removes it.
 */
package com.ralnorio.master.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.ItemCollection;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.base.widget.DividerDecoration;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.SpeechAdapter;
import com.ralnorio.master.home.event.IntBox;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.home.model.HomeNotice;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.ListUpdater;
import com.ralnorio.master.master.events.SourceEvent;
import com.ralnorio.master.user.api.UserService;
import com.ralnorio.master.user.model2.UserEvent;

import java.util.List;

import rx.Observable;

/**
 * Covers the raw List types used in extractArticles and setItemsList.
 */
@SuppressWarnings("unchecked")
public class SpeechFragment extends BaseLoadListFragment<Article> {

  private SpeechAdapter adapter;
  /**
   * Null until the first page loads, so isLastPage falls back to the base class. Each later
   * request receives the most recent page.
   */
  private ArticlePage speechListResponse;
  private View emptyView;

  @BindView(R.id.searchBar) AppBarLayout mSearchBar;
  @BindView(R.id.message_layout) View mMessageLayout;
  @BindView(R.id.message) TextView mMessage;
  /**
   * Set only by onNoticeLoaded, and the banner is visible only after that, so the close button
   * always has a notice to report.
   */
  private HomeNotice noticeMessage;

  @Override protected int getLayoutId() {
    return R.layout.fragment_speech;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mSearchBar.setExpanded(false);

    // Register list updater
    ListUpdater.bind(this);

    // A list that already has items is not reset on login. Only an empty list reloads.
    subscribe(RxBus.getInstance().toObservable(UserEvent.class)
        .filter(this::shouldReloadOnLogin)
        .subscribe(this::reloadOnLogin)
    );

    subscribe(RxBus.getInstance().toObservable(SourceEvent.class)
        .filter(this::shouldReloadOnMaster)
        .subscribe(this::reloadOnMaster)
    );

    subscribe(RxBus.getInstance().toObservable(IntBox.class)
        .filter(event -> event.value == 0)
        .subscribe(this::onHomeEvent)
    );

    // The banner stays hidden unless the request succeeds with a notice that is still open and has
    // a message. Errors are ignored, so the banner stays hidden then too.
    mMessageLayout.setVisibility(View.GONE);
    UserService.getInstance()
        .getNotificationMs()
        .compose(Transformers.observeOnMain())
        .filter(response -> response.isSuccess() && response.getData() != null)
        .map(response -> response.getData())
        .filter(notice -> !notice.isClose() && !TextUtils.isEmpty(notice.getMessage()))
        .subscribe(this::onNoticeLoaded, throwable -> { });
  }

  Boolean shouldReloadOnLogin(UserEvent userEvent) {
    return !adapter.isNotEmpty();
  }

  void reloadOnLogin(UserEvent userEvent) {
    reload();
  }

  Boolean shouldReloadOnMaster(SourceEvent sourceEvent) {
    return !adapter.isNotEmpty();
  }

  void reloadOnMaster(SourceEvent sourceEvent) {
    reload();
  }

  void onHomeEvent(IntBox intBox) {
    scrollToTop();
  }

  void onNoticeLoaded(HomeNotice n) {
    noticeMessage = n;
    mMessageLayout.setVisibility(View.VISIBLE);
    mMessage.setText(n.getMessage());
  }

  @OnClick(R.id.message_close) public void onMessageCloseClick() {
    mMessageLayout.setVisibility(View.GONE);
    UserService.getInstance()
        .closeNotification(noticeMessage);
  }

  @OnClick(R.id.message) public void onMessageClick() {
    if (noticeMessage != null) {
      WebActivity.start(context, noticeMessage.getUrl());
    }
  }

  @OnClick(R.id.searchBar) public void onSearchClick() {
    showTip("master/search");
  }

  // -----------------------------------------------------------------
  // Override methods to implementing load more
  // -----------------------------------------------------------------

  @NonNull @Override protected ItemCollection<Article> createDataProvider() {
    // The adapter is also the list's data source, so the emptiness checks in the event filters
    // read the same items the list shows.
    return adapter = new SpeechAdapter(this);
  }

  @Override protected Observable<List<Article>> requestPageAfter(int page, Article model) {
    // The page number is passed through, but the last item is not used. The stored page response
    // goes with the request instead.
    return MasterRepository.getInstance().getMainArticleList(page, speechListResponse)
        .compose(Transformers.withShowData(this))
        .map(this::extractArticles);
  }

  List extractArticles(ApiResponse<ArticlePage> response) {
    // Returns null when the response has no data. speechListResponse is then left unchanged, so
    // isLastPage still answers from the previous page.
    List<Article> xs = null;
    if (response.getData() != null) {
      speechListResponse = response.getData();
      xs = response.getData().getArticles();
    }
    return xs;
  }

  @Override public boolean isLastPage() {
    return speechListResponse != null ? speechListResponse.isLastPage() : super.isLastPage();
  }

  @Override protected void onRecyclerViewReady(SuperRecyclerView recyclerView) {
    super.onRecyclerViewReady(recyclerView);
    final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
    recyclerView.addItemDecoration(DividerDecoration.create(context, new DividerDecoration.DecorationCallback() {
      @Override public int getStartOffset(int pos, int total) {
        return dividerLeft;
      }

      @Override public int getEndOffset(int pos, int total) {
        return dividerLeft;
      }

      // No divider is drawn for the last two positions. With 10 items, positions 8 and 9 are
      // skipped.
      @Override public boolean shouldSkip(int pos, int total) {
        return pos == total - 1 || // Last one
            pos == total - 2; // Second last one
      }
    }));
    // Inflated without being attached so that showError can later set it as the list header.
    emptyView = LayoutInflater.from(context).inflate(R.layout.view_home_speech_empty, recyclerView, false);
    emptyView.findViewById(R.id.btn_add).setOnClickListener(this::onAddClick);
  }

  void onAddClick(View view) {
    newToastBuilder("master/add").open();
  }

  @Override public void setItemsList(List xs) {
    super.setItemsList(xs);
    // The main screen's speech tab is updated after every new list, and again in showError.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).updateSpeechTab();
    }
  }

  @Override public void showContent() {
    super.showContent();
    // Removes the empty-state header that showError may have added.
    recyclerView.setHeaderView(null);
  }

  @Override public void showError() {
    super.showError();
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).updateSpeechTab();
    }
    recyclerView.setHeaderView(emptyView);
  }
}

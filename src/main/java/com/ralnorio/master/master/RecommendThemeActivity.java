/*
 * Routed screen that lists recommended themes and, on start, subscribes the user to the masters
 * passed in the intent and then to the chosen themes before opening the master home tab. initViews
 * builds a list header with back and login controls, attaches the adapter and loads themes.
 * Loading runs only once a token exists; the retry path through checkLoginState first registers a
 * temporary user when no token is stored. Every network call is handed to subscribe, and its
 * errors are only printed. A UserEvent arriving while the account flag is enabled opens
 * MainActivity, and the RefreshView callbacks toggle the refresh and error views.
 */
package com.ralnorio.master.master;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.event.FollowChangedEvent;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.adapter.RecommendThemeAdapter;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.model.ThemeRecommend;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.api.UserService;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.user.model2.UserEvent;

import java.util.ArrayList;
import java.util.List;

@Router("home/recommend_theme")
public class RecommendThemeActivity extends BaseActivity implements RefreshView {
    /**
     * Masters handed in by the caller; they are subscribed before any theme in onStartClick.
     */
    private ArrayList<Master> masterList;
    /**
     * Holds the displayed themes; onStartClick and updateStartButton read getThemes from it.
     */
    private RecommendThemeAdapter adapter;

    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.start)
    View mStartBtn;

    @BindView(R.id.error_page)
    View mErrorPage;

    @BindView(R.id.refresh)
    View mRefresh;

    /**
     * Found in the inflated header rather than bound by annotation, because the header comes from
     * its own layout; it stays invisible until loadRecommendThemes sees a token.
     */
    TextView loginButton;

    /**
     * Reports that this screen has no toolbar; the list header carries the back button instead.
     */
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_theme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // May be null if the intent carries no "recommendMasterList" extra; onStartClick checks
        // for null before reading its size.
        masterList = getIntent().getParcelableArrayListExtra("recommendMasterList");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the recycler as parent but not attached, so layout params fit the list
        // while setHeaderView places it.
        View header = LayoutInflater.from(this).inflate(R.layout.item_recommend_theme_header, mRecyclerView, false);

        loginButton = header.findViewById(R.id.login);
        loginButton.setVisibility(View.INVISIBLE);
        loginButton.setOnClickListener(this::onLoginClick);
        header.findViewById(R.id.back).setOnClickListener(this::onBackClick);
        loginButton.setVisibility(View.INVISIBLE);
        loginButton.setOnClickListener(this::onHeaderLoginClick);

        mRecyclerView.setHeaderView(header);
        adapter = new RecommendThemeAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // With no stored token this call does nothing; the temporary-user path runs only through
        // onRetry via checkLoginState.
        loadRecommendThemes();

        // The filter drops UserEvents unless the account flag is enabled; each event that passes
        // opens MainActivity, and this screen is not finished here.
        subscribe(RxBus.getInstance().toObservable(UserEvent.class).filter(event -> AccountManager.getInstance().isFlagEnabled()).subscribe(event -> {
            openActivity(MainActivity.class);
        }));
    }

    final void onLoginClick(View view) {
        showLoginDialog();
    }

    final void onBackClick(View view) {
        finish();
    }

    final void onHeaderLoginClick(View view) {
        showLoginDialog();
    }

    private void checkLoginState() {
        // without a stored token, request one before loading the themes
        if (AccountManager.getInstance().getToken() == null) {
            subscribe(UserService.getInstance().registerTemporaryUser().compose(Transformers.withLoading(this)).subscribe((response -> {
                // Must run before loadRecommendThemes below, since that method returns early while
                // getToken is still null.
                AccountManager.getInstance().loginWithoutAuth(response.getData());
                UserService.getInstance().syncUserState();
                loadRecommendThemes();
            }), Throwable::printStackTrace));
        } else
            loadRecommendThemes();
    }

    /**
     * Does nothing without a token. With one, it reveals the header login button and fetches
     * themes; responses with empty data are filtered out, so the adapter keeps its previous items.
     */
    private void loadRecommendThemes() {
        if (AccountManager.getInstance().getToken() != null) {
            this.loginButton.setVisibility(View.VISIBLE);
            subscribe(MasterApi2.getInstance().getRecommendThemes()
                    .compose(Transformers.withErrorAndProgress(this))
                    .filter(response -> EmptyUtils.isNotEmpty(response.getData()))
                    .subscribe(response -> {
                        // getData is cast to ThemeRecommend, and its theme list replaces the
                        // adapter items.
                        List<Theme> theme = ((ThemeRecommend) response.getData()).getTheme();
                        adapter.setItems(theme);
                    }, Throwable::printStackTrace));
        }
    }

    /**
     * Proceeds only when the adapter has at least one theme and masterList is non-null and
     * non-empty; otherwise the tap does nothing. Themes are submitted only after the master
     * subscription succeeds, so a failed master call leaves themes unsubmitted.
     */
    @OnClick(R.id.start)
    public void onStartClick() {
        List<Theme> themes = adapter.getThemes();
        if (themes.size() > 0 && masterList != null && masterList.size() > 0) {
            subscribe(MasterRepository.getInstance().subscribeMasters(masterList).compose(Transformers.withLoading(this)).subscribe(aVoid -> {
                submitThemes(themes);
            }, Throwable::printStackTrace));
        }

    }

    /**
     * On success it posts FollowChangedEvent on the bus, closes this screen, marks the
     * recommendation step as skipped and opens the home route on tab 0; a failure is only printed
     * and the screen stays open.
     */
    private void submitThemes(List<Theme> themes) {
        subscribe(MasterApi2.getInstance().subscribeThemes(themes)
                .compose(Transformers.withLoading(this))
                .subscribe(aVoid -> {
                    RxBus.getInstance().post(new FollowChangedEvent());
                    finish();
                    AccountManager.getInstance().getAccountApi().setSkipRecommend(true);
                    Navigator.openMaster(this, "home?tab=0");
                }, Throwable::printStackTrace));
    }

    /**
     * Retries through checkLoginState so a missing token is obtained before themes are loaded
     * again.
     */
    @OnClick(R.id.error_page)
    public void onRetry() {
        checkLoginState();
    }

    public void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(this);
        // dialogs are shown through the analytics agent so it can track them
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * Enables the start button only while the adapter holds at least one theme; with 0 themes it
     * is disabled.
     */
    public void updateStartButton() {
        List<Theme> themes = adapter.getThemes();
        mStartBtn.setEnabled(themes.size() > 0);
    }

    /**
     * true shows the refresh view and hides the error page at once; false fades the refresh view
     * out over 300 ms before hiding it.
     */
    @Override
    public void setRefreshEnabled(boolean show) {
        if (show) {
            mRefresh.setVisibility(View.VISIBLE);
            mErrorPage.setVisibility(View.GONE);
        } else {
            mRefresh.animate().alpha(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRefresh.setVisibility(View.GONE);
                            // Alpha goes back to 1 after hiding, so a later
                            // setRefreshEnabled(true) shows the view fully opaque instead of
                            // transparent.
                            mRefresh.setAlpha(1);
                        }
                    }).start();
        }
    }

    @Override
    public void finishRefresh() {
        // The error page stays visible until setRefreshEnabled(true) hides it.
        mErrorPage.setVisibility(View.VISIBLE);
    }
}

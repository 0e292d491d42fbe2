/*
 * Onboarding screen for the "home/recommend" route. It first makes sure a user exists, registering
 * a temporary one if none is stored, and then loads a grid of recommended masters. Start
 * subscribes the selected masters, marks recommendation as skipped and opens the first home tab. A
 * UserEvent received while logged in opens MainActivity instead. Back must be pressed twice within
 * two seconds to leave.
 */
package com.ralnorio.master.master;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.GuideActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.adapter.RecommendAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.user.model2.UserEvent;
import com.ralnorio.master.user.api.UserService;
import com.ralnorio.master.user.dialog.LoginDialog;

import java.util.List;

@Router("home/recommend")
public class RecommendActivity extends BaseActivity implements RefreshView {

    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.start)
    View mStartBtn;
    @BindView(R.id.error_page)
    View mErrorPage;
    @BindView(R.id.refresh)
    View mRefresh;

    /**
     * Starts INVISIBLE, so it keeps its space, and becomes visible once user info exists.
     */
    View loginView;

    private RecommendAdapter adapter;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();

        View header = View.inflate(activity, R.layout.item_recommend_header, null);
        loginView = header.findViewById(R.id.login);
        loginView.setVisibility(View.INVISIBLE);
        loginView.setOnClickListener(RecommendActivity.this::onLoginClick);

        GridLayoutManager layout = new GridLayoutManager(activity, 3);
        // The header at position 0 spans all three columns and each master takes one; with 7
        // masters the rows below the header hold 3, 3 and 1.
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setHeaderView(header);
        adapter = new RecommendAdapter(this);
        mRecyclerView.setAdapter(adapter);

        loadUser();

        // Only UserEvents that arrive while logged in move on to the main screen.
        subscribe(RxBus.getInstance().toObservable(UserEvent.class).filter(event -> AccountManager.getInstance().isLoggedIn()).subscribe(this::openMain));
        // The guide takes precedence over the relogin prompt. The relogin flag is cleared after
        // the dialog is shown, so the prompt appears once.
        if (PrefsProvider.getAppPrefs().isShowGuide()) {
            openActivity(GuideActivity.class);
        } else if (PrefsProvider.getAppPrefs().isRelogin()) {
            showLoginDialog();
            PrefsProvider.getAppPrefs().setRelogin(false);
        }

    }

    void onLoginClick(View v) {
        showLoginDialog();
    }

    void openMain(UserEvent event) {
        openActivityAndFinish(MainActivity.class);
    }

    /**
     * With no stored user, a temporary user is registered first and saveUser continues the flow;
     * otherwise recommendations load directly.
     */
    private void loadUser() {
        if (AccountManager.getInstance().getUserInfo() == null) {
            subscribe(UserService.getInstance().registerTemporaryUser().compose(Transformers.withErrorAndLoading(this))
                    .compose(Transformers.withShowData(this)).subscribe(this::saveUser, Throwable::printStackTrace));
        } else {
            refreshRecommend();
        }
    }

    void saveUser(ApiResponse<User> rs) {
        // The user must be stored before refreshRecommend, whose guard would otherwise skip the
        // load.
        AccountManager.getInstance().loginWithoutAuth(rs.getData());
        UserService.getInstance().syncUserState();
        refreshRecommend();
    }

    private void refreshRecommend() {
        if (AccountManager.getInstance().getUserInfo() != null) {
            loginView.setVisibility(View.VISIBLE);
            // The response data is cast to the master list that the adapter shows.
            MasterRepository.getInstance().getRecommendList().compose(Transformers.withErrorAndProgress(this))
                    .compose(Transformers.withShowData(this)).map(response -> (List<Master>) response.getData()).subscribe(this::showList, Throwable::printStackTrace);
        }
    }

    void showList(List<Master> rs) {
        adapter.setItems(rs);
    }

    @OnClick(R.id.start)
    public void onStartClick() {
        List<Master> masters = adapter.getSelectedMasters();
        // With nothing selected the tap does nothing, which matches updateStartButton keeping the
        // button disabled.
        if (masters.size() > 0) {
            MasterRepository.getInstance().subscribeMasters(masters).compose(Transformers.withLoadingAndToast(this))
                    .compose(Transformers.withShowData(this)).subscribe(this::finishOnEvent, Throwable::printStackTrace);
        }
    }

    /**
     * Marks the recommendation as done (the next start goes straight to the main screen), opens
     * the first home tab and closes this screen.
     */
    void finishOnEvent(ApiResponse response) {
        AccountManager.getInstance().getAccountApi().setSkipRecommend(true);
        openUrl("home?tab=0");
        finish();
    }

    @OnClick(R.id.error_page)
    public void onRetry() {
        // Reruns the whole flow, so a failure in either the user registration or the
        // recommendation load is retried.
        loadUser();
    }

    public void showLoginDialog() {
        new LoginDialog(this).show();
    }

    public void updateStartButton() {
        List<Master> masters = adapter.getSelectedMasters();
        // Enabled only while at least one master is selected.
        mStartBtn.setEnabled(masters.size() > 0);
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        if (refreshEnabled) {
            mRefresh.setVisibility(View.VISIBLE);
            mErrorPage.setVisibility(View.GONE);
        } else {
            // Fades out, then hides the view and restores alpha to 1 so the next VISIBLE shows it
            // fully opaque.
            mRefresh.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mRefresh.setVisibility(View.GONE);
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

    // 按两次退出
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long nowPressTime = System.currentTimeMillis();

        // lastBackPressTime starts at 0, so the first press only shows the toast. A second press
        // 1500 ms later exits; one 2500 ms later shows the toast again and resets the time.
        if (nowPressTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = nowPressTime;
            showToast("再按一次返回键退出大佬说");
        }
    }
}

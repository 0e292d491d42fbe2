package com.ralnorio.master;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.github.mzule.activityrouter.annotation.Router;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.master.home.SpeechFragment;
import com.ralnorio.master.home.event.IntBox;
import com.ralnorio.master.home.event.NewArticleEvent;
import com.ralnorio.master.home.events.HomeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.widget.NewIconTextView;
import com.ralnorio.master.widget.TabSwitchView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: tab 0 "言论" (the articles of the followed masters) and tab 1 "大佬" (the
 * followed masters). "home?tab=N" opens it on tab N. A dot on a tab tells of news there.
 */
@Router("home")
public class MainActivity extends BaseActivity {
    /**
     * The order matches the fragments added in initViews; tab numbers in routes and events count
     * by it.
     */
    private static final String[] TITLES = {"言论", "大佬"};

    private TabSwitchView mTabs;
    private ViewPager mViewPager;

    private UnreadCountChangeListener unreadCountListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /** Without a finished first run (a session that skips the recommendation), that comes first. */
    @Override
    protected void initViews() {
        // Finishing at once keeps Back from the recommendation away from here. Nothing below runs,
        // so onDestroy finds no listener.
        if (!AccountManager.getInstance().isSessionValid()) {
            openUrl(ApiPaths.HomePaths.RECOMMEND);
            finish();
            return;
        }
        mTabs = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewPager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SpeechFragment());
        fragments.add(new MasterFragment());
        mTabs.setupWithViewPager(mViewPager, TITLES, this, fragments);
        mTabs.setOnTabClickListener(TabSwitchListener.getInstance());
        // Comes after the tabs exist, so the route's index has a tab to select.
        showTab(getIntent());

        subscribe(RxBus.getInstance().toObservable(HomeEvent.class).subscribe(MainHomeCallback.create(this)));
        subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class)
                .filter(MainMapper.getInstance())
                .subscribe(MainSubscribeCallback.create(this)));
        subscribe(RxBus.getInstance().toObservable(NewArticleEvent.class).subscribe(event -> setTabNew(1, true)));
        loadMasters();
        unreadCountListener = UnreadCountListener.create(this);
        // true registers the listener; onDestroy passes false to remove the same one.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, true);
        subscribe(new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(MainBooleanCallback.getInstance()));
    }

    /** Back in front, after articles were read or masters unfollowed, the dot on tab 1 is checked again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadMasters();
    }

    private void loadMasters() {
        subscribe(MasterRepository.getInstance().getSubscriptionList()
                .compose(Transformers.observeOnMain())
                .subscribe(MainResponseCallback.create(this), Throwable::printStackTrace));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent);
    }

    @Override
    protected void onDestroy() {
        if (unreadCountListener != null) {
            // false removes the listener added in initViews.
            Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
        }
        super.onDestroy();
    }

    /** The tab of the route's "tab" query, if there is one. */
    private void showTab(Intent intent) {
        String tab = intent.getStringExtra("tab");
        if (tab != null) {
            // The value must be a decimal integer, or this throws; e.g. "1" selects the masters
            // tab.
            selectTab(Integer.parseInt(tab));
        }
    }

    private void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        // The tab row is set apart from the pager, so both are moved here.
        mTabs.setSelect(mTabs.getTab(position));
    }

    private void setTabNew(int position, boolean isNew) {
        ((NewIconTextView) mTabs.getTab(position)).setNewIconVisible(isNew);
    }

    void handleHome(HomeEvent event) {
        selectTab(event.tab);
    }

    /** The followed masters: a dot on tab 1 while one of them has articles not yet read. */
    void handleResponse(ApiResponse<List<Master>> response) {
        boolean hasNew = false;
        // A failed response, or one without data, clears the dot.
        if (response.isSuccess() && response.getData() != null) {
            for (Master master : response.getData()) {
                // One master with unread articles is enough; e.g. counts 0, 0, 3 set the dot.
                hasNew |= master.getNewArticleCount() > 0;
            }
        }
        setTabNew(1, hasNew);
    }

    /** A master was followed, so tab 0 has new articles until it reloads. */
    void handleSubscribeEvent(SubscribeEvent event) {
        setTabNew(0, true);
    }

    /** Tab 0 has reloaded its articles. */
    public void updateSpeechTab() {
        setTabNew(0, false);
    }

    void updateUnreadCount(int count) {
        // A count of zero shows nothing.
        if (count > 0) {
            showToast("客服回复了" + count + "条消息");
        }
    }

    static Boolean isSubscribed(SubscribeEvent event) {
        return event.subscribed;
    }

    static void onPermissionsResult(boolean granted) {
        // A refusal only warns; the screen goes on working.
        if (!granted) {
            ToastUtils.showToast(AppContext.getContext(), "需要开启读写权限");
        }
    }

    /** A tap on the tab already showing: its list goes back to the top. */
    static void onTabReselected(int position) {
        RxBus.getInstance().post(new IntBox(position));
    }
}

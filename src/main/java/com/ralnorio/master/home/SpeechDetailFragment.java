/*
 * Shows one article in a WebView and keeps native controls in step with the page. onViewCreated
 * reads the arguments, loads a URL built from the article URL, the font size and a network flag,
 * and requests the article detail and, for logged-in users, the note. The page's own script calls
 * back through JavaScriptBridge for following, images and reports, and the fragment calls page
 * functions through javascript: URLs. Scrolling in the page hides or shows the top and bottom bars
 * and the master views, and the scroll position is saved per article in preferences and restored
 * after the next load. A PanelController reads out the article text, and its play state is passed
 * to the settings dialog while that dialog is open.
 */
package com.ralnorio.master.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ErrorHandler;
import com.ralnorio.base.page.PageCallbacks;
import com.ralnorio.base.page.RxLifecycleOwner;
import com.ralnorio.base.prefs.AppPrefs;
import com.ralnorio.base.rx.EventBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.DeviceUtils;
import com.ralnorio.base.util.ImageHelper;
import com.ralnorio.master.R;
import com.ralnorio.master.speech.PanelController;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.home.model.SpeechDetail;
import com.ralnorio.master.home.widget.ArticleWebView;
import com.ralnorio.master.home.widget.MasterFloatLayout;
import com.ralnorio.master.master.event.ArticleEventFactory;
import com.ralnorio.master.master.event.CollectEventFactory;
import com.ralnorio.master.master.event.SubscribeEvent;
import com.ralnorio.master.master.api.ArticleApi;
import com.ralnorio.master.master.api.CollectApi;
import com.ralnorio.master.master.dialog.ArticleSettingDialog;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.note.api.NoteApi;
import com.ralnorio.master.note.event.NoteEvent;
import com.ralnorio.master.note.model.NoteData;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.widget.ObservableWebView;

import java.util.HashMap;
import java.util.Map;

public class SpeechDetailFragment extends BaseFragment implements PageCallbacks, ArticleSettingDialog.ArticleSettingListener {
    /**
     * Argument keys written by newInstance and read back in onViewCreated and setUserVisibleHint.
     */
    private static final String ARG_ARTICLE_ID = "article_id";
    private static final String ARG_ARTICLE_URL = "article_url";
    private static final String ARG_MASTER_ID = "master_id";
    private static final String ARG_LAST = "last";

    public String speechId;

    /**
     * Both stay null until an article detail response arrives in loadData or onShareClick, so
     * readers must check for null.
     */
    private Master master;
    private ArticleDetail articleDetail;

    private String articleId;
    private String masterId;
    private String articleUrl;

    private PanelController panelController;
    /**
     * Image list handed over by the page through initimg; showImg opens the viewer only after this
     * has been filled.
     */
    private String[] imageUrls;
    /**
     * May be null until the note request returns; ensureNoteData swaps null for an empty NoteData
     * before content is read or set.
     */
    private NoteData noteData;
    /**
     * The dialog most recently opened by onMoreClick; the panel listener updates it only while it
     * is showing.
     */
    private ArticleSettingDialog settingDialog;

    // 收藏状态
    private boolean isCollected = false;
    /**
     * Records whether mMasterLayout has been faded in, so the alpha animation starts only when
     * crossing the 150dp threshold and not on every scroll step.
     */
    private boolean masterLayoutShown;

    /**
     * savedScrollY is read under scrollPrefKey in onViewCreated, applied in onPageFinished and
     * written back under the same key in onDestroyView.
     */
    private int savedScrollY;
    private String scrollPrefKey;

    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.webView)
    ArticleWebView mWebView;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.error_page)
    View mErrorView;
    @BindView(R.id.refresh)
    View mRefreshView;
    @BindView(R.id.next)
    View mNextView;
    @BindView(R.id.masterFloatLayout)
    MasterFloatLayout mDetailFloatLayout;
    @BindView(R.id.masterLayout)
    View mMasterLayout;
    @BindView(R.id.topLayout)
    View mTopLayout;
    @BindView(R.id.layout_bottom)
    View mRlBottom;
    @BindView(R.id.star)
    LottieAnimationView mIvAnimStar;

    /**
     * 底部隐藏和出现的帮助类
     */
    private ObservableWebView.ScrollHideHelper bottomBarHelper;
    /**
     * Scroll helpers for the top bar; it is hidden and shown together with the bottom bar.
     */
    private ObservableWebView.TopScrollHelper topBarHelper;
    /**
     * Callback from onShowCustomView; hideCustomView uses it to tell the WebView the full-screen
     * view has been removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    public SpeechDetailFragment() {
    }

    /**
     * Packs the article id, URL and master id with the last flag; isLast true makes onViewCreated
     * hide the Next button.
     */
    public static SpeechDetailFragment newInstance(SpeechDetail speechDetail, boolean isLast) {
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_ID, speechDetail.getArticleId());
        args.putString(ARG_ARTICLE_URL, speechDetail.getArticleUrl());
        args.putString(ARG_MASTER_ID, speechDetail.getMasterId());
        args.putBoolean(ARG_LAST, isLast);
        SpeechDetailFragment speechDetailFragment = new SpeechDetailFragment();
        speechDetailFragment.setArguments(args);
        return speechDetailFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GrowingIO.getInstance().setPageGroup(this, "ArticleDetailPage_Android");
        // The page relies on script, DOM storage and script-opened windows, and is laid out with a
        // wide viewport scaled to fit the screen.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Mixed-content mode exists only from Lollipop on; in compatibility mode some insecure
        // subresources can load on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Clients are installed before loadData so that the first load already gets the URL
        // handling, error page and scroll restore.
        setupWebView();

        Bundle bundle = getArguments();
        // Without arguments the fragment stops here: no URL is loaded, no subscriptions are made
        // and panelController stays null, which pausePanel allows for.
        if (bundle == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout on the last article.
        mNextView.setVisibility(bundle.getBoolean(ARG_LAST) ? View.INVISIBLE : View.VISIBLE);

        articleId = bundle.getString(ARG_ARTICLE_ID);

        // For articleId "42" the key is "speech_scrolly_42"; an article never saved reads 0 and
        // opens at the top.
        scrollPrefKey = "speech_scrolly_" + articleId;
        savedScrollY = AppPrefs.getInstance().getPreferences().getInt(scrollPrefKey, 0);

        masterId = bundle.getString(ARG_MASTER_ID);
        articleUrl = bundle.getString(ARG_ARTICLE_URL);

        // The page script reaches the bridge as the global object masterApp.
        mWebView.addJavascriptInterface(new JavaScriptBridge(), "masterApp");
        // The string supplied by the menu listener is passed on to the note editor as new_content.
        mWebView.setOnArticleMenuClickListener(this::openNoteEditor);

        // 底部隐藏和出现的帮助类
        bottomBarHelper = new ObservableWebView.ScrollHideHelper(mRlBottom);
        topBarHelper = new ObservableWebView.TopScrollHelper(mTopLayout);

        // The master layout starts fully transparent and is faded in only after scrolling down
        // past 150dp.
        mMasterLayout.setAlpha(0);

        // loadData reads articleId, masterId and articleUrl, so it must run after they are
        // assigned above.
        loadData();

        // Only events for the master shown here that actually change its subscribe state pass; the
        // page's clickAtt() is then run so its follow control reflects the change made elsewhere.
        addSubscription(EventBus.getInstance()
                .toObservable(SubscribeEvent.class)
                .filter(event -> master != null && master.getId().equals(event.masterId) && master.isSubscribe() != event.subscribed)
                .subscribe(event -> {
                    master.setSubscribe(event.subscribed);
                    if (master.isSubscribe()) {
                        mDetailFloatLayout.hide();
                    }
                    this.mWebView.loadUrl("javascript:clickAtt()");
                }));

        // Note edits for this article update the local note content, so the next editor launch
        // starts from the saved text.
        addSubscription(EventBus.getInstance()
                .toObservable(NoteEvent.class)
                .filter(event -> event.articleId.equals(articleId))
                .subscribe(event -> {
                    ensureNoteData();
                    noteData.setCommentContent(event.content);
                }));

        // Tapping follow in the float layout runs the same page function clickAtt() as a change
        // from the event bus.
        mDetailFloatLayout.setOnFollowListener(() -> this.mWebView.loadUrl("javascript:clickAtt()"));

        // Stopped, paused and finished all show the dialog as not playing; only started shows it
        // as playing.
        panelController = new PanelController(activity, new PanelController.PanelListener() {
            @Override
            public void onStopped() {
                if (settingDialog != null && settingDialog.isShowing()) {
                    settingDialog.setPlaying(false);
                }
            }

            @Override
            public void onPaused() {
                if (settingDialog != null && settingDialog.isShowing()) {
                    settingDialog.setPlaying(false);
                }
            }

            @Override
            public void onFinished() {
                if (settingDialog != null && settingDialog.isShowing()) {
                    settingDialog.setPlaying(false);
                }
            }

            @Override
            public void onStarted() {
                if (settingDialog != null && settingDialog.isShowing()) {
                    settingDialog.setPlaying(true);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String articleId = bundle.getString(ARG_ARTICLE_ID);
                String articleUrl = bundle.getString(ARG_ARTICLE_URL);
                ArticleApi.getInstance().reportRead(articleUrl, articleId);
                EventBus.getInstance().post(ArticleEventFactory.create(articleId));
            }
        } else {
            pausePanel();
        }
    }

    /**
     * panelController is created at the end of onViewCreated and never when arguments are missing,
     * hence the null check.
     */
    private void pausePanel() {
        if (panelController != null) {
            panelController.pause();
        }
    }

    /**
     * Pauses only the listening part of the panel, through pauseListening.
     */
    private void hidePanel() {
        if (panelController != null) {
            panelController.pauseListening();
        }
    }

    /**
     * Removes the full-screen view from mContainer, hides the container, then lets the WebView
     * restore its normal display through the callback.
     */
    private void hideCustomView() {
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * Also bound to taps on the error page, so it acts as retry. The page load and the detail
     * request run at the same time; the spinner is hidden later by the WebView callbacks, not by
     * the detail response.
     */
    @OnClick(R.id.error_page)
    public void loadData() {
        mErrorView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);

        mWebView.loadUrl(buildArticleUrl(articleUrl), buildHeaders());
        addSubscription(ArticleApi.getInstance().getArticleDetail(articleId, masterId)
                .compose(RxTransformers.bindUntilDestroy(this))
                .compose(RxTransformers.handleErrors(this))
                .filter(articleDetailBaseResult -> articleDetailBaseResult.getData() != null)
                .subscribe(articleDetailBaseResult -> {
                    articleDetail = articleDetailBaseResult.getData();
                    master = articleDetail.getExpertInfo();
                    isCollected = articleDetailBaseResult.getData().isCollect();
                    // Progress 1.0 shows the star fully collected and 0 shows it empty, without
                    // playing the animation.
                    mIvAnimStar.setProgress(isCollected ? 1.0f : 0f);
                    // With no master in the detail, the title, float layout, speech text and
                    // analytics are left unset.
                    if (master == null) {
                        return;
                    }
                    mTopTitle.setText(articleDetail.getTitle());
                    mDetailFloatLayout.setMaster(master);
                    // The read-out text is the title, a Chinese full stop, then the content
                    // without HTML, so the title is spoken first.
                    this.panelController.setSpeechText(articleDetail.getTitle() + "。" + articleDetail.getContentNoHtml());
                    reportGrowingParams();
                }));
        if (UserManager.getInstance().isLoggedIn()) {
            // Errors from the note request are only printed; noteData then stays null until
            // openNoteEditor fetches it again.
            addSubscription(NoteApi.getInstance()
                    .getNote(articleId, masterId)
                    .compose(RxTransformers.applySchedulers())
                    .filter(ErrorHandler::checkResult)
                    .subscribe(response -> {
                        noteData = response.getData();
                        ensureNoteData();
                    }, Throwable::printStackTrace));
        }
    }

    private String buildArticleUrl(String articleUrl) {
        if (articleUrl == null) {
            return null;
        }
        int pos = articleUrl.lastIndexOf(".");
        String front = articleUrl.substring(0, pos);
        String suffix = articleUrl.substring(pos);

        // The flag is 1 on Wi-Fi or when loading on mobile data is enabled in preferences, and 0
        // otherwise.
        boolean isWifi = NetworkUtils.isWifiConnected() || AppPrefs.getInstance().isMobileLoadEnabled();
        int wifi = isWifi ? 1 : 0;

        return front + "_" + AppPrefs.getInstance().getFontSize() + "_" + wifi + suffix;
    }

    /**
     * Sets the analytics page variables from the ids, master name, title and times; any exception,
     * such as from a null master or detail, is printed and ignored.
     */
    private void reportGrowingParams() {
        try {
            GrowingIO.getInstance().setPS1(this, masterId);
            GrowingIO.getInstance().setPS2(this, master.getName());
            GrowingIO.getInstance().setPS3(this, articleId);
            GrowingIO.getInstance().setPS4(this, articleDetail.getTitle());
            GrowingIO.getInstance().setPS5(this, articleDetail.getArticleTime());
            GrowingIO.getInstance().setPS6(this, articleDetail.getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses this WebView and the WebView timers, then calls the page's stopAudio() so audio does
     * not go on playing in the background.
     */
    @Override
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
        stopAudio();
        super.onPause();
    }

    private void stopAudio() {
        mWebView.loadUrl("javascript:stopAudio()");
    }

    /**
     * Mirrors onPause: the timers and the WebView are resumed after the fragment itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    /**
     * The scroll position must be read before destroy. mWebView is then set to null, which the
     * failure handler in onStarClick checks before it touches the page.
     */
    @Override
    public void onDestroyView() {
        AppPrefs.getInstance().getPreferences().edit().putInt(scrollPrefKey, mWebView.getScrollY()).apply();

        mWebView.destroy();
        mWebView = null;
        speechId = null;
        super.onDestroyView();
        pausePanel();
    }

    private void setupWebView() {
        // Links whose host matches the article URL's host, ignoring case, load in this WebView;
        // any other link goes to an external ACTION_VIEW activity, and a missing handler is only
        // printed. Returning true means the WebView never follows a link on its own.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                if (articleUrl != null && target.getHost() != null
                        && target.getHost().equalsIgnoreCase(Uri.parse(articleUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // Hides the spinner and jumps to the saved offset; this runs on every finished
                // page, including after a retry.
                mRefreshView.setVisibility(View.GONE);
                webView.scrollTo(0, savedScrollY);
                ((ObservableWebView) webView).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScrollChanged(int l, int dy) {
                        // webView.getScrollY() 记录滚动条到顶部的距离
                        if (dy > 0) {
                            bottomBarHelper.hide();
                            topBarHelper.hide();
                            if (webView.getScrollY() > SizeUtils.dp2px(150f)) {
                                mDetailFloatLayout.show();
                                if (!masterLayoutShown) {
                                    masterLayoutShown = true;
                                    mMasterLayout.animate().alpha(1).setDuration(300).start();
                                }
                            }
                        } else {
                            // Any upward or zero step shows both bars and hides the float layout;
                            // the master layout fades out only once the page is back above 150dp.
                            topBarHelper.show();
                            bottomBarHelper.show();
                            mDetailFloatLayout.hide();
                            if (webView.getScrollY() < SizeUtils.dp2px(150f) && masterLayoutShown) {
                                masterLayoutShown = false;
                                mMasterLayout.animate().alpha(0).setDuration(300).start();
                            }
                        }
                    }

                    @Override
                    public void onReachBottom() {
                        bottomBarHelper.show();
                        topBarHelper.show();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                webView.loadUrl("about:blank");
                showToast(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                showMessage(s1);
                jsResult.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mRefreshView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                mContainer.addView(view);
                mContainer.setVisibility(View.VISIBLE);
                customViewCallback = callback;
            }
        });
    }

    /**
     * Slides the float layout back to its resting position over 500 ms.
     */
    private void showFloatLayout() {
        mDetailFloatLayout
                .animate()
                .translationY(0)
                .setDuration(500)//设置动画时间
                .start();
    }

    /**
     * Moves the float layout up by its own height over 500 ms, which puts it just above its
     * resting position.
     */
    private void hideFloatLayout() {
        mDetailFloatLayout
                .animate()
                .translationY(-mDetailFloatLayout.getHeight())
                .setDuration(500)//设置动画时间
                .start();
    }

    /**
     * Headers for the article load: device UUID, version code, OS type fixed as "1" and SDK level.
     * The token is added only when UserManager has one.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("UUID", DeviceUtils.getUuid());
        headers.put("appVer", DeviceUtils.getVersionCode(AppContext.getContext()) + "");
        headers.put("OSType", 1 + "");
        headers.put("OSVer", Build.VERSION.SDK_INT + "");
        if (UserManager.getInstance().getToken() != null) {
            headers.put("token", UserManager.getInstance().getToken());
        }
        return headers;
    }

    @OnClick(R.id.close)
    public void onBackClick() {
        activity.finish();
    }

    @OnClick(R.id.menu)
    public void onMoreClick() {
        if (getActivity() != null) {
            settingDialog = new ArticleSettingDialog(getActivity());
            settingDialog.setPlaying(panelController.isListening());
            settingDialog.setListener(this).show();
        }
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        if (getActivity() != null) {
            SpeechDetailActivity act = (SpeechDetailActivity) getActivity();
            act.showNext();
        }
    }

    @OnClick(R.id.star)
    public void onStarClick() {
        if (!UserManager.getInstance().isLoggedIn()) {
            new LoginDialog(activity)
                    .withDismissListener(dialog -> {
                        if (UserManager.getInstance().isLoggedIn()) {
                            onStarClick();
                        }
                    })
                    .show();
            return;
        }

        // A running animation is cancelled so the reset or replay starts from a known frame.
        if (mIvAnimStar.isAnimating()) {// 如果动画正在运行，则先取消
            mIvAnimStar.cancelAnimation();
        }

        if (isCollected) {
            mIvAnimStar.setProgress(0f);
        } else {
            mIvAnimStar.playAnimation();
        }
        isCollected = !isCollected;

        final boolean requested = isCollected;
        // The request runs in the background; success needs no action, and the failure handler
        // switches to the UI thread before touching views.
        CollectApi.getInstance().collectSetting(articleId, masterId, requested ? "1" : "0")
                .compose(RxTransformers.applyBackground())
                .subscribe(result -> {
                }, throwable -> activity.runOnUiThread(() -> {
                    // The rollback is skipped if the view is gone or the user has tapped again
                    // since, so a stale failure cannot undo a newer choice.
                    if (mWebView != null && isCollected == requested) {
                        isCollected = !requested;
                        mIvAnimStar.cancelAnimation();
                        mIvAnimStar.setProgress(isCollected ? 1.0f : 0f);
                        mWebView.loadUrl(isCollected ? "javascript:addCollect()" : "javascript:subCollect()");
                        EventBus.getInstance().post(isCollected ? CollectEventFactory.collect(articleId) : CollectEventFactory.uncollect(articleId));
                    }
                }));

        // addCollect  文章被选中 subCollect 文章被取消
        mWebView.loadUrl(isCollected ? "javascript:addCollect()" : "javascript:subCollect()");

        EventBus.getInstance().post(isCollected ? CollectEventFactory.collect(articleId) : CollectEventFactory.uncollect(articleId));
    }

    @OnClick(R.id.share_btn)
    public void onShareClick() {
        if (master == null || articleDetail == null) {
            ArticleApi.getInstance().getArticleDetail(articleId, masterId).compose(RxTransformers.bindToLifecycle((RxLifecycleOwner) this))
                    .compose(RxTransformers.handleErrors(this))
                    .filter(articleDetailBaseResult -> articleDetailBaseResult.getData() != null)
                    .subscribe(articleDetailBaseResult -> {
                        articleDetail = articleDetailBaseResult.getData();
                        master = articleDetail.getExpertInfo();
                        if (master != null) {
                            onShareClick();
                        }
                    });
            return;
        }

        // The title reads "master name | article title", and the image is a 45dp thumbnail of the
        // cover, or the master's avatar when there is no cover.
        ShareDialog shareDialog = new ShareDialog(activity).shareUrl(articleUrl).shareTitle(master.getName() + " | " + articleDetail.getTitle()).shareText("来自「大佬说」");
        if (EmptyUtils.isNotEmpty(articleDetail.getCoverOssUrl())) {
            shareDialog.shareImage(ImageHelper.getInstance().getThumbUrl(articleDetail.getCoverOssUrl(), SizeUtils.dp2px(45f)));
        } else {
            shareDialog.shareImage(master.getAvatar());
        }
        shareDialog.show();
    }

    /************
     * 编辑文字笔记触发的回调
     ***************/
    @Override
    public void onWriteNoteClick() {
        openNoteEditor(null);
    }

    /**
     * Fetches the note first if none has arrived yet, then opens the editor. Logged-out users only
     * see the login dialog, and the action is not retried after login.
     */
    private void openNoteEditor(String newNoteContent) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (noteData == null) {
                NoteApi.getInstance().getNote(articleId, masterId)
                        .compose(RxTransformers.bindToLifecycle((RxLifecycleOwner) this))
                        .compose(RxTransformers.handleErrors(this))
                        .subscribe(response -> {
                            noteData = response.getData();
                            submitNote(newNoteContent);
                        });
            } else {
                submitNote(newNoteContent);
            }
        } else {
            new LoginDialog(activity).show();
        }
    }

    /**
     * Routes to the note editor with the existing content, which is null for an empty NoteData,
     * together with any new text.
     */
    private void submitNote(String newNote) {
        ensureNoteData();
        String noteContent = noteData.getCommentContent();
        route("note/write")
                .with("article_id", articleId)
                .with("master_id", masterId)
                .with("content", noteContent)
                .with("new_content", newNote)
                .go();
    }

    /**
     * Called before every read or write of noteData so that callers never deal with null.
     */
    private void ensureNoteData() {
        if (noteData == null) {
            noteData = new NoteData();
        }
    }


    // 返回 true 代表事件已消费
    @Override
    public boolean handleBackPress(boolean popInLeft) {
        if (articleDetail == null) {
            return false;
        }
        if (panelController.isSpeaking()) {
            // 说话，暂停
            panelController.pauseSpeaking();
        } else if (panelController.isListening()) {
            // 正在听，暂停
            panelController.pauseListening();
        } else {
            panelController.dismiss();
        }
        return true;
    }

    @Override
    public void setFontSize(int fontSize) {
        mWebView.loadUrl("javascript:changeFontSize(" + fontSize + ")");
    }

    @Override
    public void onUserStateChanged(boolean logon) {

    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech_detail;
    }

    /**
     * Methods exposed to the page script; WebView calls them off the main thread, so each one
     * moves its work to the UI thread.
     */
    public class JavaScriptBridge {

        @JavascriptInterface
        public void sub(final String masterId) {
            SpeechDetailFragment.this.activity.runOnUiThread(() -> {
                if (SpeechDetailFragment.this.master != null) {
                    SpeechDetailFragment.this.master.setSubscribe(true);
                    new NotificationDialog(SpeechDetailFragment.this.activity, SpeechDetailFragment.this.master)
                            .withDismissListener(dialog -> SpeechDetailFragment.this.mWebView.loadUrl("javascript:appCallSubAnimation()"))
                            .show();
                }
                ArticleApi.getInstance().subscribe(masterId);
            });
        }

        @JavascriptInterface
        public void unsub(final String masterId) {
            SpeechDetailFragment.this.activity.runOnUiThread(() -> {
                if (SpeechDetailFragment.this.master != null) {
                    SpeechDetailFragment.this.master.setSubscribe(false);
                }
                ArticleApi.getInstance().unsubscribe(masterId);
                SpeechDetailFragment.this.mWebView.loadUrl("javascript:appCallUnsubAnimation()");
            });
        }

        @JavascriptInterface
        public void jumpToExpertPage(final String masterId) {
            SpeechDetailFragment.this.activity.runOnUiThread(() -> SpeechDetailFragment.this.route("master/detail")
                    .with("id", masterId)
                    .go());
        }

        @JavascriptInterface
        public void reportPageError(final String id) {
            SpeechDetailFragment.this.activity.runOnUiThread(() -> new PagerErrorDialog(SpeechDetailFragment.this, articleId).show());
        }

        @JavascriptInterface
        public void reportArticleCp(final String id) {
            SpeechDetailFragment.this.activity.runOnUiThread(() -> {
                if (UserManager.getInstance().isLoggedIn()) {
                    SpeechDetailFragment.this.route("user/kefu").go();
                }else {
                    new LoginDialog(SpeechDetailFragment.this.activity).show();
                }
            });
        }

        @JavascriptInterface
        public void initimg(String[] img){
            SpeechDetailFragment.this.activity.runOnUiThread(() -> {
                if (EmptyUtils.isNotEmpty(img)) {
                    imageUrls = img;
                }
            });
        }
        //图片点击事件
        @JavascriptInterface
        public void showImg(final int position){
            SpeechDetailFragment.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (EmptyUtils.isNotEmpty(imageUrls)) {
                        Intent intent = new Intent(activity, ImageActivity.class);
                        intent.putExtra("imageArray",imageUrls);
                        intent.putExtra("imageIndex",position);
                        startActivity(intent);
                    }
                }
            });
        }
    }

}

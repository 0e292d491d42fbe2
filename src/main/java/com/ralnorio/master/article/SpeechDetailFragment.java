/*
 * Shows one article with speech playback inside a WebView and connects the page's script to native
 * sharing, following, notes, favourites and image viewing. onViewCreated configures the WebView,
 * reads the id, URL and master from the arguments, restores the saved scroll offset, and only then
 * calls loadData. loadData starts the page load and fetches the article detail, which fills
 * master, shareData, the star state and the speech text. The page talks back through
 * JavascriptBridge, and native code drives the page with "javascript:" URLs. The scroll offset is
 * saved per article in user preferences when the view is destroyed.
 */
package com.ralnorio.master.article;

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
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.util.DeviceUtil;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.master.R;
import com.ralnorio.master.article.widget.ArticleWebView;
import com.ralnorio.master.home.ImageActivity;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.home.model.SpeechDetail;
import com.ralnorio.master.home.widget.MasterFloatLayout;
import com.ralnorio.master.master.api.MasterApi2;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.CollectState;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.master.dialog.ArticleSettingDialog;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.note.api.NoteApi;
import com.ralnorio.master.note.event.NoteChangedEvent;
import com.ralnorio.master.note.model.NoteItem;
import com.ralnorio.master.speech.SpeechPlayer;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.widget.ObservableWebView;
import com.ralnorio.share.ShareData;
import com.ralnorio.share.ShareUtils;
import com.ralnorio.master.article.TopScrollHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the listener for ArticleSettingDialog, which calls back here for play/pause, font size
 * and note requests.
 */
public class SpeechDetailFragment extends BaseFragment implements ArticleSettingDialog.SettingListener {

    @BindView(R.id.webView)
    ArticleWebView mWebView;
    @BindView(R.id.refresh)
    View mRefreshView;
    @BindView(R.id.error_page)
    View mErrorView;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.layout_bottom)
    View mRlBottom;
    @BindView(R.id.topLayout)
    View mTopLayout;
    @BindView(R.id.masterLayout)
    View mMasterLayout;
    @BindView(R.id.star)
    LottieAnimationView mIvAnimStar;
    @BindView(R.id.masterFloatLayout)
    MasterFloatLayout mDetailFloatLayout;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.next)
    View mNextView;
    public String pendingUrl;
    /**
     * Mirrors the star: loadData sets it from the detail's collect flag and onStarClick flips it.
     */
    private boolean collected = false;

    private String articleId;
    private String masterId;
    private String articleUrl;
    /**
     * Takes the form "speech_scrolly_" plus articleId, so each article keeps its own saved offset;
     * scrollPosition is read once and applied in onPageFinished.
     */
    private String scrollKey;
    private int scrollPosition;

    private ObservableWebView.BottomBarAnimator bottomScrollHelper;
    private TopScrollHelper topScrollHelper;

    private ArticleDetail articleDetail;
    private Master master;

    /**
     * Set in onShowCustomView and handed back to the WebView through hideCustomView so the page
     * leaves fullscreen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Keeps the master-layout fade from restarting on every scroll event; it flips only when the
     * 150dp threshold is crossed.
     */
    private boolean masterLayoutShown;

    private ArticleSettingDialog settingDialog;
    /**
     * Filled by the page through initimg; showImg does nothing until then.
     */
    private String[] imageUrls;
    /**
     * Stays null until an article detail arrives; onShareClick fetches one on demand, and the
     * bridge share calls silently skip while it is null.
     */
    private ShareData shareData;

    /**
     * Null until a note is fetched; ensureNote swaps in an empty NoteItem so submitNote and the
     * NoteChangedEvent handler can read and write it.
     */
    private NoteItem noteDetail;
    private SpeechPlayer speechPlayer;

    /**
     * "last" marks the final article in a sequence and makes onViewCreated hide the next button.
     */
    public static SpeechDetailFragment newInstance(SpeechDetail speechDetail, boolean last) {
        Bundle args = new Bundle();
        args.putString("article_id", speechDetail.getArticleId());
        args.putString("article_url", speechDetail.getArticleUrl());
        args.putString("master_id", speechDetail.getMasterId());
        args.putBoolean("last", last);
        SpeechDetailFragment fragment = new SpeechDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置 WebView 属性
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the masterApp bridge and for every "javascript:" call this
        // fragment makes into the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The clients have to be attached before loadData starts the first load, or its
        // onPageFinished and error callbacks would be missed.
        setupWebView();
        Bundle args = getArguments();
        if (args != null) {
            // INVISIBLE rather than GONE keeps the button's space in the bottom bar.
            mNextView.setVisibility(args.getBoolean("last") ? View.INVISIBLE : View.VISIBLE);
            articleId = args.getString("article_id");
            scrollKey = "speech_scrolly_" + articleId;
            // Defaults to 0, the page top, when this article was never scrolled.
            scrollPosition = PrefsProvider.getUserPrefs().getPrefs().getInt(scrollKey, 0);
            masterId = args.getString("master_id");
            articleUrl = args.getString("article_url");
            // The page sees JavascriptBridge as the global object masterApp.
            mWebView.addJavascriptInterface(new JavascriptBridge(), "masterApp");
            // Text picked from the WebView's selection menu becomes the new content of a note.
            mWebView.setOnArticleMenuClickListener(text -> writeNote(text));

            bottomScrollHelper = new ObservableWebView.BottomBarAnimator(mRlBottom);
            topScrollHelper = new TopScrollHelper(mTopLayout);
            // Starts transparent and fades in only after the reader scrolls past 150dp.
            mMasterLayout.setAlpha(0);
            // Needs articleId, masterId and articleUrl, which are all assigned just above.
            loadData();
            // Only events for this article's master that change its subscribed flag get through;
            // when sub() or unsub() has already set the flag here, a matching event is dropped and
            // clickAtt is not run twice.
            subscribe(RxBus.getInstance().toObservable(SubscribeEvent.class)
                    .filter(event -> master != null && master.getId().equals(event.sourceId) && master.isSubscribe() != event.subscribed)
                    .subscribe(event -> {
                        master.setSubscribe(event.subscribed);
                        if (master.isSubscribe()) {
                            mDetailFloatLayout.hide();
                        }
                        // Asks the page's own script to redraw its follow control for the new
                        // state.
                        mWebView.loadUrl("javascript:clickAtt()");
                    }));
            subscribe(RxBus.getInstance().toObservable(NoteChangedEvent.class)
                    .filter(event -> event.articleId.equals(articleId))
                    .subscribe(event -> {
                        // A change can arrive before any note was loaded, so an empty NoteItem is
                        // made first to hold the content.
                        ensureNote();
                        noteDetail.setCommentContent(event.content);
                    }));
            // A follow tap on the float layout goes through the page script instead of calling the
            // repository directly, so page and native state change along one path.
            mDetailFloatLayout.setOnFollowListener(() -> {
                mWebView.loadUrl("javascript:clickAtt()");
            });

            // Each callback copies the player state onto the dialog's play button, but only while
            // the dialog is showing.
            speechPlayer = new SpeechPlayer(getActivity(), new SpeechPlayer.PlayerListener() {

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
                public void onCompleted() {
                    if (settingDialog != null && settingDialog.isShowing()) {
                        settingDialog.setPlaying(false);
                    }
                }

                @Override
                public void onPlaying() {
                    if (settingDialog != null && settingDialog.isShowing()) {
                        settingDialog.setPlaying(true);
                    }
                }
            });
        }
    }

    /**
     * Leaves shareData unchanged when detail is null. Example title: master name "A" and article
     * title "T" give "A | T"; with no master it is just "T".
     */
    private void prepareShareData(ArticleDetail detail) {
        if (detail != null) {
            shareData = new ShareData();
            shareData.url = articleUrl;
            // This reads the fields, not the parameter; a detail without expert info leaves the
            // master out of the title and image.
            shareData.title = (master != null ? master.getName() + " | " : "") + articleDetail.getTitle();
            shareData.description = "来自「大佬说」";
            // The cover is requested at a 45dp size; with no cover, the master's avatar is used,
            // or null when there is no master.
            if (EmptyUtils.isNotEmpty(articleDetail.getCoverOssUrl())) {
                String coverUrl = ImageUrlBuilder.getInstance()
                        .build(articleDetail.getCoverOssUrl(), SizeUtils.dp2px(45));
                shareData.imageUrl = coverUrl;
            } else {
                shareData.imageUrl = master != null ? master.getAvatar() : null;
            }
        }
    }

    /**
     * Can run before onViewCreated, so every step here tolerates missing state: pauseSpeech checks
     * for null and trackPage returns early until the detail has loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            if (null != arguments) {
                String id = arguments.getString("article_id");
                String articleUrl = arguments.getString("article_url");
                // Becoming the visible page marks the article read and posts a ViewEvent carrying
                // its id.
                MasterApi2.getInstance().markRead(id);
                RxBus.getInstance().post(ViewEvent.of(id));
            }
            trackPage();
        } else {
            pauseSpeech();
        }
    }

    /**
     * Calls stop on the player, not pause; the null check covers calls made before onViewCreated
     * has built the player.
     */
    private void pauseSpeech() {
        if (speechPlayer != null) {
            speechPlayer.stop();
        }
    }

    private void resumeSpeech() {
        if (speechPlayer != null) {
            speechPlayer.resume();
        }
    }

    /**
     * Clears the fullscreen container first, then tells the WebView through the saved callback.
     */
    private void hideCustomView() {
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    private void setupWebView() {
        // Returns true on both paths, so the WebView never follows a link by itself: same-host
        // http(s) links load in place and everything else goes to the system.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isArticleHost(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRefreshView.setVisibility(View.GONE);
                // Restores the offset saved by onDestroyView for this article.
                view.scrollTo(0, scrollPosition);
                ((ObservableWebView) view).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScrolled(int l, int t) {
                        // A positive t hides both bars; zero or negative t brings them back and
                        // hides the float layout.
                        if (t > 0) {
                            bottomScrollHelper.hide();
                            topScrollHelper.hide();
                            // The 150dp threshold is converted to pixels, so at density 2 it is
                            // 300px of scroll.
                            if (view.getScrollY() > SizeUtils.dp2px(150)) {
                                mDetailFloatLayout.show();
                                if (!masterLayoutShown) {
                                    masterLayoutShown = true;
                                    mMasterLayout.animate().alpha(1).setDuration(300).start();
                                }
                            }
                        } else {
                            topScrollHelper.show();
                            bottomScrollHelper.show();
                            mDetailFloatLayout.hide();
                            // Fades out only when the view is back above the threshold and the
                            // layout is shown, so repeated upward events do nothing extra.
                            if (view.getScrollY() < SizeUtils.dp2px(150) && masterLayoutShown) {
                                masterLayoutShown = false;
                                mMasterLayout.animate().alpha(0).setDuration(300).start();
                            }
                        }
                    }

                    @Override
                    public void onReachedBottom() {
                        bottomScrollHelper.show();
                        topScrollHelper.show();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("about:blank");
                showToastRes(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                showToast(message);
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The title often arrives before onPageFinished, so the loading view is hidden as
                // soon as the title comes in.
                mRefreshView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen content such as video is placed in mContainer, and its callback is
                // kept for hideCustomView.
                super.onShowCustomView(view, callback);
                mContainer.addView(view);
                mContainer.setVisibility(View.VISIBLE);
                customViewCallback = callback;
            }
        });
    }

    private boolean isArticleHost(String url) {
        if (url == null || articleUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String articleHost = Uri.parse(articleUrl).getHost();
        return articleHost != null && articleHost.equalsIgnoreCase(target.getHost());
    }

    private void openExternally(String url) {
        if (url == null) {
            return;
        }
        // The BROWSABLE category limits the choice to activities that accept links from a browser;
        // when there is no such activity the failure is only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showFloatLayout() {
        mDetailFloatLayout.animate().translationY(0).setDuration(500).start();
    }

    private void hideFloatLayout() {
        mDetailFloatLayout.animate().translationY(-mDetailFloatLayout.getHeight()).setDuration(500).start();
    }

    // 注入http头部
    private Map<String, String> buildHeaders() {
        // A token header is sent only while the account manager holds one; the version fields are
        // sent as strings.
        Map<String, String> headers = new HashMap<>();
        headers.put("UUID", DeviceUtil.getUuid());
        headers.put("appVer", "" + DeviceUtil.getAppVersion(AppContext.getContext()));
        headers.put("OSType", "1");
        headers.put("OSVer", "" + Build.VERSION.SDK_INT);
        if (AccountManager.getInstance().getToken() != null) {
            headers.put("token", AccountManager.getInstance().getToken());
        }
        return headers;
    }

    /**
     * Also bound to clicks on mRefreshView, which doubles as the loading indicator, so tapping it
     * reloads the page and fetches the detail and note again.
     */
    @OnClick(R.id.refresh)
    public void loadData() {
        mErrorView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        // The headers go only with this first load; later loads through shouldOverrideUrlLoading
        // use the plain loadUrl.
        mWebView.loadUrl(buildUrl(articleUrl), buildHeaders());
        subscribe(
                MasterRepository.getInstance().getArticleDetail(articleId, masterId)
                        .compose(Transformers.observeOnMain())
                        .filter(result -> result.getData() != null)
                        .subscribe(result -> {
                            articleDetail = result.getData();
                            master = articleDetail.getExpertInfo();
                            collected = result.getData().isCollect();
                            // Progress 1 shows the end frame of the star animation (collected) and
                            // 0 shows the start frame.
                            mIvAnimStar.setProgress(collected ? 1 : 0);
                            prepareShareData(articleDetail);
                            // The title bar, float layout, speech text and tracking wait for
                            // expert info; without it they stay unset.
                            if (master != null) {
                                mTopTitle.setText(articleDetail.getTitle());
                                mDetailFloatLayout.bindMaster(master);
                                // The title and the plain-text body are joined by "。", so "T" and
                                // "body" are spoken as "T。body".
                                speechPlayer.setText(articleDetail.getTitle()
                                        + "。"
                                        + articleDetail.getContentNoHtml());
                                // Tracking is tried again here because setUserVisibleHint may have
                                // run before the detail arrived.
                                trackPage();
                            }
                        }, Throwable::printStackTrace));
        // isFlagEnabled gates every account action in this class; logged-out readers skip the note
        // fetch.
        if (AccountManager.getInstance().isFlagEnabled()) {
            subscribe(NoteApi.getInstance().getNote(articleId, masterId)
                    .filter(ApiResponse::isSuccess)
                    .subscribe(result -> {
                        noteDetail = result.getData();
                        // A success response whose data is null still leaves an empty NoteItem
                        // behind.
                        ensureNote();
                    }, Throwable::printStackTrace));

        }
    }

    // 在文件名后追加画质与网络标记
    private String buildUrl(String url) {
        if (url == null) {
            return null;
        }
        int dotIndex = url.lastIndexOf(".");
        String prefix = url.substring(0, dotIndex);
        String suffix = url.substring(dotIndex);
        // The last mark is 1 on Wi-Fi or when cellular loading is allowed, and 0 otherwise.
        boolean shouldLoadData = NetworkUtils.isWifiConnected() || ChatPreferences.getInstance().isCellularAllowed();
        return prefix + "_" + ChatPreferences.getInstance().getFontSize() + "_" + (shouldLoadData ? 1 : 0) + suffix;
    }

    private void trackPage() {
        // Runs only when the page is visible and both the detail and master are known; it is
        // called from both setUserVisibleHint and loadData because either one may happen last.
        if (getUserVisibleHint() && articleDetail != null && master != null) {
            try {
                GrowingIO.getInstance().setPageGroup(this, "ArticleDetailPage_Android");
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
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        // pauseTimers is process-wide in WebView, and onResume reverses these steps in the
        // opposite order.
        mWebView.pauseTimers();
        // Stops audio played by the page itself; the native speech player is stopped separately by
        // pauseSpeech.
        stopAudio();
        super.onPause();
    }

    private void stopAudio() {
        mWebView.loadUrl("javascript:stopAudio()");
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The offset is read before destroy(), since the view is gone afterwards.
        PrefsProvider.getUserPrefs().getPrefs().edit().putInt(scrollKey, mWebView.getScrollY()).apply();
        mWebView.destroy();
        mWebView = null;
        pendingUrl = null;
        super.onDestroyView();
        // The player is stopped before shutdown so playback ends before its resources are
        // released.
        pauseSpeech();
        if (speechPlayer != null) {
            speechPlayer.shutdown();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.more)
    public void onMoreClick() {
        if (getActivity() != null) {
            settingDialog = new ArticleSettingDialog(getActivity());
            // A new dialog is built on each tap and registers this fragment as its listener.
            settingDialog.setPlaying(speechPlayer.isPaused());
            settingDialog.setSettingListener(this)
                    .show();
        }
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        // The pager that turned to the next article is not in the program: its article screen
        // shows one article, opened from a list, so "next" goes back to that list.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Logged-out users get a login dialog; if they are logged in when it closes, the click runs
     * again.
     */
    @OnClick(R.id.star)
    public void onStarClick() {
        if (!AccountManager.getInstance().isFlagEnabled()) {
            new LoginDialog(getActivity())
                    .setDismissListener(dialog -> {
                        if (AccountManager.getInstance().isFlagEnabled()) {
                            onStarClick();
                        }
                    })
                    .show();
        } else {
            // A running animation is cancelled first so it cannot overwrite the reset or restart
            // the play.
            if (mIvAnimStar.isAnimating()) {
                mIvAnimStar.cancelAnimation();
            }
            if (collected) {
                mIvAnimStar.setProgress(0);
            } else {
                mIvAnimStar.playAnimation();
            }
            // The toggle is optimistic: the server result is ignored and errors are only logged,
            // so local state, the page and the CollectState event all follow the flipped value.
            collected = !collected;
            MasterApiFactory.createMasterApi().collectSetting(articleId, masterId, collected ? "1" : "0")
                    .subscribe(result -> {
                    }, Throwable::printStackTrace);
            mWebView.loadUrl(collected ? "javascript:addCollect()" : "javascript:subCollect()");
            RxBus.getInstance().post(collected ? CollectState.collected(articleId) : CollectState.uncollected(articleId));
        }
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        // With no share data yet, the detail is fetched and this method runs again;
        // prepareShareData fills shareData for any non-null detail, so the second call goes
        // straight to the dialog.
        if (shareData == null) {
            MasterRepository.getInstance().getArticleDetail(articleId, masterId)
                    .compose(Transformers.observeOnMain())
                    .filter(result -> result.getData() != null)
                    .subscribe(result -> {
                        articleDetail = result.getData();
                        if (articleDetail != null) {
                            master = articleDetail.getExpertInfo();
                            prepareShareData(articleDetail);
                            onShareClick();
                        }
                    }, Throwable::printStackTrace);
        } else {
            new ShareDialog(getActivity())
                    .setUrl(shareData.url)
                    .setTitle2(shareData.title)
                    .setDescription(shareData.description)
                    .setThumbUrl(shareData.imageUrl)
                    .show();
        }
    }

    /**
     * Returns false while no detail has loaded; otherwise it cycles playing to paused, paused to
     * resumed, and idle to play.
     */
    @Override
    public boolean onPlayRequested(boolean play) {
        boolean result = true;
        if (articleDetail == null) {
            result = false;
        } else if (speechPlayer.isPlaying()) {
            speechPlayer.pause();
        } else if (speechPlayer.isPaused()) {
            speechPlayer.resume();
        } else {
            speechPlayer.play();
        }
        return result;
    }

    public void onModeChanged(boolean enabled) {

    }

    /**
     * The size is put into the script call, so 3 becomes "javascript:changeFontSize(3)"; pages
     * loaded later carry the preference in their URL through buildUrl.
     */
    @Override
    public void onFontSizeChanged(int size) {
        mWebView.loadUrl("javascript:changeFontSize(" + size + ")");
    }

    public void onCleared() {

    }

    @Override
    public void onNoteRequested() {
        writeNote(null);
    }

    /**
     * A null selectedText comes from the dialog and selected text comes from the WebView menu.
     * Logged-out users get a login dialog with no retry, and a missing note is fetched before
     * submitting.
     */
    private void writeNote(String selectedText) {
        if (AccountManager.getInstance().isFlagEnabled()) {
            if (noteDetail == null) {
                NoteApi.getInstance().getNote(articleId, masterId)
                        .compose(Transformers.observeOnMain())
                        .subscribe(
                                result -> {
                                    noteDetail = result.getData();
                                    submitNote(selectedText);
                                }, Throwable::printStackTrace
                        );
            } else {
                submitNote(selectedText);
            }
        } else {
            new LoginDialog(getActivity()).show();
        }
    }

    /**
     * ensureNote covers a fetch that returned no data. The existing note text and the new
     * selection are both passed to the "note/write" route.
     */
    private void submitNote(String selectedText) {
        ensureNote();
        String oldText = noteDetail.getCommentContent();
        newToastBuilder("note/write")
                .with("article_id", articleId)
                .with("master_id", masterId)
                .with("content", oldText)
                .with("new_content", selectedText)
                .open();
    }

    private void ensureNote() {
        if (noteDetail == null) {
            noteDetail = new NoteItem();
        }
    }

    /**
     * WebView calls these methods on a background thread, so each one posts its work to the UI
     * thread before touching views or fields.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void shareToWx() {
            getActivity().runOnUiThread(() -> {
                if (shareData != null) {
                    ShareUtils.shareToWx(getActivity(), shareData);
                }
            });
        }

        @JavascriptInterface
        public void shareToTimeline() {
            getActivity().runOnUiThread(() -> {
                if (shareData != null) {
                    ShareUtils.shareToTimeline(getActivity(), shareData);
                }
            });
        }

        @JavascriptInterface
        public void shareToQQ() {
            getActivity().runOnUiThread(() -> {
                if (shareData != null) {
                    ShareUtils.shareToQQ(getActivity(), shareData);
                }
            });
        }

        @JavascriptInterface
        public void shareToWeibo() {
            getActivity().runOnUiThread(() -> {
                if (shareData != null) {
                    ShareUtils.shareToWeibo(getActivity(), shareData);
                }
            });
        }

        @JavascriptInterface
        public void sub(String masterId) {
            getActivity().runOnUiThread(() -> {
                if (master != null) {
                    master.setSubscribe(true);
                    // The page's subscribe animation runs only after the notification dialog
                    // closes.
                    new NotificationDialog(getActivity(), master)
                            .withOnDismissListener(dialog -> mWebView.loadUrl("javascript:appCallSubAnimation()"))
                            .show();
                }
                MasterRepository.getInstance().subscribeById(masterId);
            });
        }

        @JavascriptInterface
        public void unsub(String masterId) {
            getActivity().runOnUiThread(() -> {
                if (master != null) {
                    master.setSubscribe(false);
                }
                MasterRepository.getInstance().unsubscribeById(masterId);
                // Unlike sub(), the unsubscribe animation starts at once with no dialog.
                mWebView.loadUrl("javascript:appCallUnsubAnimation()");
            });
        }

        @JavascriptInterface
        public void jumpToExpertPage(String id) {
            getActivity().runOnUiThread(() -> {
                newToastBuilder("master/detail").with("id", id).open();
            });
        }

        @JavascriptInterface
        public void reportPageError(String message) {
            getActivity().runOnUiThread(() -> {
                // The cast requires this fragment to be hosted by SpeechDetailActivity.
                new PagerErrorDialog((SpeechDetailActivity) getActivity(), articleId).show();
            });
        }

        @JavascriptInterface
        public void reportArticleCp(String message) {
            getActivity().runOnUiThread(() -> {
                if (AccountManager.getInstance().isFlagEnabled()) {
                    // Logged-in users are sent to the "user/kefu" route; others get the login
                    // dialog.
                    newToastBuilder("user/kefu").open();
                } else {
                    new LoginDialog(getActivity()).show();
                }
            });
        }

        @JavascriptInterface
        public void initimg(String[] urls) {
            getActivity().runOnUiThread(() -> {
                // A null or empty array is ignored, so an earlier list is kept.
                if (EmptyUtils.isNotEmpty(urls)) {
                    imageUrls = urls;
                }
            });
        }

        @JavascriptInterface
        public void showImg(final int index) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (EmptyUtils.isNotEmpty(imageUrls)) {
                        Intent intent = new Intent(getActivity(), ImageActivity.class);
                        intent.putExtra("imageArray", imageUrls);
                        intent.putExtra("imageIndex", index);
                        startActivity(intent);
                    }
                }
            });
        }

    }
}

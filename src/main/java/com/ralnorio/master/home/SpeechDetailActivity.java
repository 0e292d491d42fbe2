/*
 * Shows one article in a WebView loaded from the intent's URL, and in parallel fetches the
 * article's detail from the repository to drive the favourite star, sharing and analytics page
 * variables. initViews reads the intent extras and the saved scroll offset, installs the WebView
 * clients and the JsBridge, then calls loadData. onDestroy writes the current scroll offset back
 * under the same per-article key, and onPageFinished restores it on the next visit. The page calls
 * JsBridge methods, and the activity calls page functions through javascript: URLs to keep
 * subscription, favourite and audio state in step. expertInfo and articleDetail stay null until a
 * detail request succeeds, so sharing fetches them first when they are missing.
 */
package com.ralnorio.master.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.util.DeviceUtil;
import com.ralnorio.base.util.ImageCacheManager;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.events.CollectState;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.user.dialog.LoginDialog;
import com.ralnorio.master.widget.ObservableWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened through the router under article/detail. Callers pass article_id, master_id and
 * article_url as extras, and initViews reads them.
 */
@Router("article/detail")
public class SpeechDetailActivity extends BaseActivity implements RefreshView {

  public static final String ARTICLE_URL = "article_url";
  public static final String ARTICLE_ID = "article_id";
  public static final String MASTER_ID = "master_id";

  public String shareUrl;
  @BindView(R.id.webView) ObservableWebView mWebView;
  @BindView(R.id.iv_anim_star) LottieAnimationView mIvAnimStar;
  @BindView(R.id.layout_bottom) RelativeLayout mRlBottom;
  /**
   * Holds the full-screen view the page asks for in onShowCustomView. Its visibility also tells
   * onBackPressed whether such a view is showing.
   */
  @BindView(R.id.container) ViewGroup mContainer;
  /**
   * Loading indicator. loadData shows it, and the first received title, a finished page or a load
   * error hides it.
   */
  @BindView(R.id.refresh) View mRefreshView;
  @BindView(R.id.error_page) View mErrorView;

  private String articleId;
  private String masterId;
  private String articleUrl;

  /**
   * Set when the page enters full screen. hideCustomView notifies it so the WebView can leave full
   * screen.
   */
  private WebChromeClient.CustomViewCallback customViewCallback;
  private boolean unusedFlag;
  private int unusedCount = 0;
  private Master expertInfo;
  /**
   * Offset restored in onPageFinished. It is read from user prefs under scrollKey, which is
   * "speech_scrolly_" plus the article id, and defaults to 0 (the top).
   */
  private int savedScrollY;
  private String scrollKey;
  private ObservableWebView.BottomBarAnimator bottomBarHelper;
  /**
   * Local favourite state. onStarClick flips it before the server answers, and onCollectFailed
   * flips it back if the request fails.
   */
  private boolean collected = false;
  private ArticleDetail articleDetail;
  /**
   * Image list sent by the page through initimg. showImg needs it before it can open the viewer.
   */
  private String[] imageUrls;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_speech_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GrowingIO.getInstance().setPageGroup(this, "ArticleDetailPage_Android");
  }

  @Override
  protected void initViews() {
    super.initViews();

    WebSettings settings = mWebView.getSettings();
    // JavaScript must be on for the masterApp bridge and for the javascript: calls the activity
    // makes into the page.
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // The wide viewport and overview mode together make the page fit the screen width.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setPluginState(WebSettings.PluginState.ON);
    // Work with https
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 and later the WebView blocks http content on https pages by default;
      // compatibility mode lets some of it load.
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    setupWebViewClient();
    VdsAgent.setWebChromeClient(mWebView, new WebChromeClient() {
      // Page alerts are shown as error toasts instead of dialogs. Confirming the result lets the
      // page's script continue, and returning true stops the system dialog.
      @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        showErrorToast(message);
        result.confirm();
        return true;
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title usually arrives before onPageFinished, so the spinner goes away as soon as the
        // page starts drawing.
        mRefreshView.setVisibility(View.GONE);
      }

      @Override public void onHideCustomView() {
        super.onHideCustomView();
        hideCustomView();
      }

      @Override public void onShowCustomView(View view, CustomViewCallback callback) {
        // Full-screen content, such as video, is placed in mContainer. The callback is kept so
        // that back or onHideCustomView can end full screen.
        super.onShowCustomView(view, callback);
        mContainer.addView(view);
        mContainer.setVisibility(View.VISIBLE);
        customViewCallback = callback;
      }
    });

    Intent intent = getIntent();
    articleId = intent.getStringExtra(ARTICLE_ID);
    scrollKey = "speech_scrolly_" + articleId;
    savedScrollY = PrefsProvider.getUserPrefs().getPrefs().getInt(scrollKey, 0);
    masterId = intent.getStringExtra(MASTER_ID);
    articleUrl = intent.getStringExtra(ARTICLE_URL);
    // The page reaches the bridge as the global masterApp. A new interface only applies to later
    // page loads, so it is added before loadData loads the article.
    mWebView.addJavascriptInterface(new JsBridge(), "masterApp");
    bottomBarHelper = new ObservableWebView.BottomBarAnimator(mRlBottom);
    loadData();

    // Listens for subscription changes made elsewhere. isSubscribeChanged keeps only events for
    // this article's expert that differ from the local state, so the page's follow button is
    // toggled once per real change.
    subscribe(
        RxBus.getInstance().toObservable(SubscribeEvent.class)
            .filter(this::isSubscribeChanged)
            .subscribe(this::onSubscribeEvent)
    );
  }

  Boolean isSubscribeChanged(SubscribeEvent event) {
    // Returns false until the article detail has loaded, so events that arrive earlier are
    // dropped.
    return expertInfo != null
        && expertInfo.getId().equals(event.sourceId)
        && expertInfo.isSubscribe() != event.subscribed;
  }

  void onSubscribeEvent(SubscribeEvent subscribe) {
    // expertInfo is non-null here because isSubscribeChanged checked it. clickAtt is the page
    // function that flips its follow button.
    expertInfo.setSubscribe(subscribe.subscribed);
    mWebView.loadUrl("javascript:clickAtt()");
  }

  private void hideCustomView() {
    // Used both by back and by onHideCustomView. With no stored callback it only hides the
    // container.
    mContainer.removeAllViews();
    mContainer.setVisibility(View.GONE);
    if (customViewCallback != null) {
      customViewCallback.onCustomViewHidden();
    }
  }

  // -----------------------------------------------------------------
  // Handle error
  // -----------------------------------------------------------------

  @OnClick(R.id.error_page) public void loadData() {
    // Also the click handler of the error page, so it resets that page and the spinner before
    // reloading. Custom headers are sent only with this first load. Links followed later in
    // shouldOverrideUrlLoading are loaded without them.
    mErrorView.setVisibility(View.GONE);
    mRefreshView.setVisibility(View.VISIBLE);
    mWebView.loadUrl(articleUrl, buildRequestHeaders());
    // The detail request runs beside the page load. Empty data is filtered out so onArticleLoaded
    // can read it without null checks, and other errors are only printed.
    MasterRepository.getInstance()
        .getArticleDetail(articleId, masterId)
        .compose(Transformers.withErrorAndProgress(this))
        .compose(Transformers.withShowData(this))
        .filter(response -> response.getData() != null)
        .subscribe(this::onArticleLoaded, Throwable::printStackTrace);
  }

  void onArticleLoaded(ApiResponse<ArticleDetail> response) {
    articleDetail = response.getData();
    expertInfo = articleDetail.getExpertInfo();
    collected = response.getData().isCollect();
    // Sets the star straight to its last frame (filled) or its first frame (empty), without
    // playing the animation.
    mIvAnimStar.setProgress(collected ? 1.0F : 0.0F);
    // Tells other listeners that this article was viewed.
    RxBus.getInstance().post(ViewEvent.of(articleId));
    reportPageVariables();
  }

  private void reportPageVariables() {
    // Any exception, such as a null expertInfo, is printed, and the variables after the failing
    // call are not set.
    try {
      GrowingIO.getInstance().setPS1(this, masterId);
      GrowingIO.getInstance().setPS2(this, expertInfo.getName());
      GrowingIO.getInstance().setPS3(this, articleId);
      GrowingIO.getInstance().setPS4(this, articleDetail.getTitle());
      GrowingIO.getInstance().setPS5(this, articleDetail.getArticleTime());
      GrowingIO.getInstance().setPS6(this, articleDetail.getCreateTime());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // -----------------------------------------------------------------
  // Handle life cycle
  // -----------------------------------------------------------------

  @Override public void onBackPressed() {
    // Back first leaves full screen, and only closes the activity when no custom view is showing.
    if (mContainer.getVisibility() == View.VISIBLE) {
      hideCustomView();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onPause() {
    mWebView.onPause();
    // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must
    // resume them. stopAudio asks the page to stop playback when the screen is left.
    mWebView.pauseTimers();
    stopAudio();
    super.onPause();
  }

  private void stopAudio() {
    mWebView.loadUrl("javascript:stopAudio()");
  }

  @Override public void onResume() {
    super.onResume();
    mWebView.resumeTimers();
    mWebView.onResume();
  }

  @Override protected void onDestroy() {
    // The offset must be read before destroy, because the WebView is unusable afterwards.
    PrefsProvider.getUserPrefs().getPrefs().edit()
        .putInt(scrollKey, mWebView.getScrollY())
        .apply();
    mWebView.destroy();
    // onCollectFailed checks for null here, so a late failure after destroy changes nothing.
    mWebView = null;
    shareUrl = null;
    super.onDestroy();
  }

  private void setupWebViewClient() {
    mWebView.setWebViewClient(new WebViewClient() {
      // Links on the same host as articleUrl load in this WebView. Other hosts, and URLs without a
      // host, go to the system with ACTION_VIEW, and are dropped if no app handles them. The
      // method always returns true, so the WebView never navigates by itself.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri target = Uri.parse(url);
        String host = target.getHost();
        if (host != null && articleUrl != null && host.equals(Uri.parse(articleUrl).getHost())) {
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

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mRefreshView.setVisibility(View.GONE);
        // Runs after every finished page, including same-host links, so each of them is also
        // scrolled to the saved offset.
        view.scrollTo(0, savedScrollY);
        ((ObservableWebView) view).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
          @Override public void onScrolled(int x, int y) {
            // The bottom bar hides while the reported y is above 0 and comes back at the top or
            // when the page reaches its bottom.
            if (y > 0) {
              bottomBarHelper.hide();
            } else {
              bottomBarHelper.show();
            }
          }

          @Override public void onReachedBottom() {
            bottomBarHelper.show();
          }
        });
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading about:blank replaces the WebView's own error page. The error view shown here
        // reloads the article through loadData when tapped.
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.loadUrl("about:blank");
        showToastRes(R.string.network_error);
        mErrorView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Device and app identity headers for the article request. The token header is added only when
   * the account has one.
   */
  private Map<String, String> buildRequestHeaders() {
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

  // -----------------------------------------------------------------
  // Handle touch action
  // -----------------------------------------------------------------

  @OnClick(R.id.back) public void onBackClick() {
    activity.finish();
  }

  @OnClick(R.id.ll_star) public void onStarClick() {
    // A guest sees the login dialog first. onLoginDialogDismiss calls this method again if the
    // login succeeded.
    if (!AccountManager.getInstance().isLoggedIn()) {
      new LoginDialog(this)
          .setDismissListener(this::onLoginDialogDismiss)
          .show();
    } else {
      // A running animation is stopped so the new state starts clean. Removing a favourite jumps
      // to the empty frame, and adding one plays the fill animation.
      if (mIvAnimStar.isAnimating()) {
        mIvAnimStar.cancelAnimation();
      }
      if (collected) {
        mIvAnimStar.setProgress(0);
      } else {
        mIvAnimStar.playAnimation();
      }
      collected = !collected;
      // Keeps the state this request asked for, because later taps may flip collected again before
      // this request fails.
      final boolean requested = collected;
      MasterApiFactory.createMasterApi()
          .collectSetting(articleId, masterId, collected ? "1" : "0")
          .compose(Transformers.unwrapResponse())
          .subscribe(response -> { }, error -> onCollectFailed(requested));
      mWebView.loadUrl(collected ? "javascript:addCollect()" : "javascript:subCollect()");
      RxBus.getInstance().post(collected ? CollectState.collected(articleId) : CollectState.uncollected(articleId));
    }
  }

  private void onCollectFailed(boolean requested) {
    // The state is reverted only if no later tap has changed it. For example, if a tap turns the
    // favourite on (requested true) and a second tap turns it off, a failure of the first request
    // finds collected false and leaves it alone.
    runOnUiThread(() -> {
      if (mWebView != null && collected == requested) {
        collected = !requested;
        mIvAnimStar.setProgress(collected ? 1.0F : 0.0F);
        mWebView.loadUrl(collected ? "javascript:addCollect()" : "javascript:subCollect()");
        RxBus.getInstance().post(collected ? CollectState.collected(articleId) : CollectState.uncollected(articleId));
      }
    });
  }

  void onLoginDialogDismiss(DialogInterface dialogInterface) {
    if (AccountManager.getInstance().isLoggedIn()) {
      onStarClick();
    }
  }

  /**
   * Needs both the expert and the article. The share title is "expert name | article title". The
   * thumbnail is the cover resized to 45dp in pixels, or the expert's avatar when there is no
   * cover.
   */
  @OnClick(R.id.tv_share) public void onShareClick() {
    if (expertInfo != null && articleDetail != null) {
      ShareDialog dialog = new ShareDialog(activity)
          .setUrl(articleUrl)
          .setTitle2(expertInfo.getName() + " | " + articleDetail.getTitle())
          .setDescription("来自「大佬说」");
      if (EmptyUtils.isNotEmpty(articleDetail.getCoverOssUrl())) {
        dialog.setThumbUrl(ImageCacheManager.getInstance()
            .buildResizeUrl(articleDetail.getCoverOssUrl(), SizeUtils.dp2px(45)));
      } else {
        dialog.setThumbUrl(expertInfo.getAvatar());
      }
      dialog.show();
    } else {
      // Without the detail yet, it fetches the detail with a loading indicator, and finishOnEvent
      // then runs the share again.
      MasterRepository.getInstance()
          .getArticleDetail(articleId, masterId)
          .compose(Transformers.withLoadingAndToast(this))
          .compose(Transformers.withShowData(this))
          .filter(response -> response.getData() != null)
          .subscribe(this::finishOnEvent, Throwable::printStackTrace);
    }
  }

  void finishOnEvent(ApiResponse<ArticleDetail> response) {
    // Stores the detail only for sharing. Unlike onArticleLoaded, it leaves the star and collected
    // unchanged.
    articleDetail = response.getData();
    expertInfo = articleDetail.getExpertInfo();
    onShareClick();
  }

  /**
   * Both RefreshView callbacks are empty. Loading is shown through mRefreshView and the WebView
   * callbacks.
   */
  @Override public void setRefreshEnabled(boolean refreshing) {
  }

  @Override public void finishRefresh() {
  }

  // -----------------------------------------------------------------
  // Handle js bridge
  // -----------------------------------------------------------------

  public class JsBridge {

    @JavascriptInterface
    public void sub(String id) {
      runOnUiThread(() -> handleSubscribe(id));
    }

    void handleSubscribe(String id) {
      // Marking the expert subscribed first means a later SubscribeEvent with subscribed true
      // fails isSubscribeChanged and does not call clickAtt again. The dialog needs a loaded
      // expert, but the repository call always runs with the id from the page.
      if (expertInfo != null) {
        expertInfo.setSubscribe(true);
        new NotificationDialog(SpeechDetailActivity.this, expertInfo)
            .withOnDismissListener(this::onNotificationDismissed)
            .show();
      }
      MasterRepository.getInstance().subscribeById(id);
    }

    void onNotificationDismissed(DialogInterface dialog) {
      // The page's subscribe animation waits until the notification dialog closes.
      mWebView.loadUrl("javascript:appCallSubAnimation()");
    }

    @JavascriptInterface
    public void unsub(String id) {
      runOnUiThread(() -> handleUnsubscribe(id));
    }

    void handleUnsubscribe(String id) {
      // Unsubscribing shows no dialog, so the page's animation starts right away.
      if (expertInfo != null) {
        expertInfo.setSubscribe(false);
      }
      MasterRepository.getInstance().unsubscribeById(id);
      mWebView.loadUrl("javascript:appCallUnsubAnimation()");
    }

    @JavascriptInterface
    public void jumpToExpertPage(String id) {
      runOnUiThread(() -> openMasterDetail(id));
    }

    void openMasterDetail(String id) {
      route("master/detail")
          .with("id", id)
          .open();
    }

    @JavascriptInterface
    public void reportPageError(String errorMsg) {
      // The page's message is not used. The dialog only needs the article id.
      runOnUiThread(() -> showPagerError());
    }

    void showPagerError() {
      new PagerErrorDialog(SpeechDetailActivity.this, articleId).show();
    }

    @JavascriptInterface
    public void reportArticleCp(String content) {
      // The content argument is not used. The page only opens the customer service route.
      runOnUiThread(() -> openCustomerService());
    }

    void openCustomerService() {
      route("user/kefu").open();
    }

    @JavascriptInterface
    public void initimg(String[] array) {
      runOnUiThread(() -> cacheImageUrls(array));
    }

    void cacheImageUrls(String[] array) {
      // A null or empty array is ignored, so an earlier list is kept.
      if (EmptyUtils.isNotEmpty(array)) {
        imageUrls = array;
      }
    }

    @JavascriptInterface
    public void showImg(int index) {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          // Does nothing until initimg has supplied images. The index is passed to the viewer as
          // it is.
          if (EmptyUtils.isNotEmpty(imageUrls)) {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra("imageArray", imageUrls);
            intent.putExtra("imageIndex", index);
            startActivity(intent);
          }
        }
      });
    }
  }
}

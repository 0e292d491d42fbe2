/*
 * Shows the web page whose address arrives in the "url" intent extra, inside a screen with a top
 * bar. start() packs the address into the intent and getUrl() reads it back. initViews() finds the
 * views, turns on JavaScript and DOM storage, and builds request headers. It then attaches clients
 * that track the title, progress and errors, and loads the page. The top-bar arrow and the
 * hardware back key both step back through page history before closing the screen.
 */
package com.ralnorio.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.R;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.net.ApiClient;
import com.ralnorio.base.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转至web browser
 */
public class WebActivity extends BaseTopBarActivity {

  /**
   * The "url" key must match the one getUrl() reads, or the page loads a null address.
   */
  public static void start(Context context, String url) {
    Intent intent = DeviceUtil.createIntent(context, WebActivity.class);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  protected View loadingView;
  protected WebView webView;
  protected LinearLayout container;
  ProgressBar titleProgress;
  View errorView;

  @Override
  protected boolean adjustDensity() {
    return true;
  }

  @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
  @Override
  protected void initViews() {
    super.initViews();
    setBackNavigation();

    getTopBar().setLeftImage(R.drawable.ic_nav_back, this::onBackClick);
    setTopBarTitle("正在加载...");

    loadingView = findViewById(R.id.pb_load);
    webView = (WebView) findViewById(R.id.webView);
    container = (LinearLayout) findViewById(R.id.ll_container);
    titleProgress = (ProgressBar) findViewById(R.id.pb_title);
    errorView = findViewById(R.id.error_page);
    errorView.setOnClickListener(this::onReloadClick);
    errorView.setVisibility(View.GONE);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    // loadUrl(url, params) sends these entries as extra HTTP headers on the first request only, so
    // links followed inside the page do not carry them.
    Map<String, String> params = new HashMap<>();
    params.put("UUID", DeviceUtil.getUuid());
    // Appending "" turns the version value into the String the map needs.
    params.put("appVer", DeviceUtil.getAppVersion(AppContext.getContext()) + "");
    params.put("OSType", "1");
    params.put("OSVer", Build.VERSION.SDK_INT + "");
    // The session token goes only to the API's own host.
    if (AccountManager.getInstance().getToken() != null && ApiClient.isApiUrl(getUrl())) {
      params.put("token", AccountManager.getInstance().getToken());
    }


    String url = getUrl();
    WebChromeClient webChromeClient = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        setTopBarTitle(title);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // 当前进度
        if (titleProgress != null) {
          titleProgress.setVisibility(View.VISIBLE);
          titleProgress.setProgress(newProgress);
          if (newProgress == 100) {
            titleProgress.setVisibility(View.GONE);
          }
        }
        super.onProgressChanged(view, newProgress);
      }
    };
    webView.setWebViewClient(new WebViewClient() {
      @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingView != null) {
          loadingView.setVisibility(View.GONE);
        }
        if (titleProgress != null) {
          titleProgress.setVisibility(View.GONE);
        }
        // This replaces the "正在加载..." placeholder with the page's own title, even when
        // onReceivedTitle never fired.
        setTopBarTitle(view.getTitle());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Addresses starting with "master" are opened by Navigator, and returning true stops the
        // WebView from loading them. Any other address falls through to the default handling.
        if (url != null && url.startsWith("master")) {
          Navigator.open(activity, url);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }


      // This older callback covers the main page. The request-based overload below also runs on
      // newer platforms, so either one shows the error page.
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        errorView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        errorView.setVisibility(View.VISIBLE);
      }
    });
    if (!(this.webView instanceof WebView)) {
      this.webView.setWebChromeClient(webChromeClient);
    } else {
      VdsAgent.setWebChromeClient((WebView) this.webView, webChromeClient);
    }
    webView.loadUrl(url, params);
  }

  /**
   * Finishes the activity only when the WebView has no earlier page to return to.
   */
  void onBackClick(View view) {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }


  void onReloadClick(View view) {
    // Reload starts before the error page is hidden. If it fails again, onReceivedError makes the
    // error page visible again.
    webView.reload();
    errorView.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_browser;
  }

  protected String getUrl() {
    return getIntent().getStringExtra("url");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the key, so the screen stays open while page history remains.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}

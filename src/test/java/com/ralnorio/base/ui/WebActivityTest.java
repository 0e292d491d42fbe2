/*
 * Drives WebActivity through Robolectric's WebView shadow. It checks the first page load with its
 * headers, the title and progress from the chrome client, route links that open app screens, the
 * error view, back navigation, and a page on another host. ProgramHost first sets up the server,
 * the reader's login and the main screen.
 */
package com.ralnorio.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralnorio.base.R;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.ProgramHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsAPageWhoseRouteLinksOpenTheAppsScreens() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        ProgramHost.launch();
        // Drops the intents that launch queued, so the next started activity is the WebActivity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WebActivity.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/notice");
        WebActivity screen = ProgramHost.start(WebActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView web = screen.findViewById(R.id.webView);
        ShadowWebView page = Shadows.shadowOf(web);
        assertEquals("http://127.0.0.1:9/notice", page.getLastLoadedUrl());
        // These are the extra headers that went with loadUrl, as the shadow recorded them.
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals("token-u1001", headers.get("token"));
        assertEquals("1", headers.get("OSType"));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The page title becomes the top bar's title, and the progress value drives the pb_title
        // bar.
        page.getWebChromeClient().onReceivedTitle(web, "公告");
        assertEquals("公告", screen.getTopBar().getTitleTextView().getText().toString());
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.pb_title)).getProgress());

        WebViewClient client = page.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "master://home?tab=1"));
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("tab"));
        // An http link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/other"));

        // An error shows the retry view; a tap reloads the page.
        client.onReceivedError(web, -2, "offline", "http://127.0.0.1:9/notice");
        View error = screen.findViewById(R.id.error_page);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(1, page.getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());

        // Back goes through the page's history first, then closes the screen.
        page.setCanGoBack(true);
        // The top bar's left icon is the back control here: with page history it calls goBack and
        // keeps the screen open.
        screen.getTopBar().getLeftImageView().performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        page.setCanGoBack(false);
        screen.getTopBar().getLeftImageView().performClick();
        assertTrue(screen.isFinishing());

        // A page of another host gets the device headers, but not the session token.
        WebActivity.start(RuntimeEnvironment.getApplication(), "https://notice.example/push");
        WebActivity other = ProgramHost.start(WebActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Reads the headers from the second screen's own WebView.
        headers = Shadows.shadowOf((WebView) other.findViewById(R.id.webView)).getLastAdditionalHttpHeaders();
        assertEquals("1", headers.get("OSType"));
        assertNull(headers.get("token"));
    }
}

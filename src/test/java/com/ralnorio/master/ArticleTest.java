/*
 * Robolectric tests for the article screen, reached by tapping the first row of the feed. setUp
 * logs in the reader and opens that article. It keeps the WebView's shadow and the JavaScript
 * object the activity registers under "masterApp", then waits until the server has counted the
 * view. Each test acts through a view or calls the bridge directly, as the page's script would. It
 * then checks the server's store, the javascript: URL the activity last loaded into the page, or
 * the dialog shown. The helpers read the store as it is now, for the reader "token-u1001".
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.master.home.ImageActivity;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.home.SpeechFragment;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.user.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** article/detail: an article opened from the feed, its page, collecting, reports and images. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The feed's first item, taken before the tap, so its view count is still the value from
     * before the article was opened.
     */
    private Article article;
    private SpeechDetailActivity detail;
    /**
     * Records the last URL and extra headers the WebView loaded, which is how the tests see the
     * activity's javascript: calls into the page.
     */
    private ShadowWebView page;
    /**
     * The tests call its methods directly, standing in for the page's script.
     */
    private SpeechDetailActivity.JsBridge bridge;

    @Before
    public void setUp() {
        // Must come before the login: server() reloads the data and clears any account left over
        // from an earlier test.
        ProgramHost.server();
        ProgramHost.loginAsReader();
        MainActivity main = (MainActivity) ProgramHost.launch();
        SpeechFragment feed = (SpeechFragment) main.getSupportFragmentManager().getFragments().get(0);
        ProgramHost.waitFor(() -> feed.getItems().size() == 10);
        article = feed.getItems().get(0);
        int views = article.getViewCount();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // next() skips started intents that have no component, such as a permission request, and
        // builds the app's own activity.
        detail = (SpeechDetailActivity) ProgramHost.next(main);
        page = Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView));
        bridge = (SpeechDetailActivity.JsBridge) page.getJavascriptInterface("masterApp");
        // The page is loaded, and its info once the server has counted the view.
        ProgramHost.waitFor(() -> article(article.getSourceId()).get("viewCount").getAsInt() == views + 1);
        // Runs whatever the main looper still has queued after the view-count wait, so each test
        // starts from a settled screen.
        ProgramHost.idle();
    }

    @Test
    public void opensTheArticlesPageWithTheAppsHeaders() {
        assertEquals(article.getArticleUrl(), page.getLastLoadedUrl());
        // For example, id "42" gives a URL ending in "/article/42".
        assertTrue(page.getLastLoadedUrl().endsWith("/article/" + article.getSourceId()));
        // The same token that loginAsReader stored, so the page's requests are made as that
        // reader.
        assertEquals("token-u1001", page.getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void collectingAndUncollectingReachTheServer() {
        detail.findViewById(R.id.ll_star).performClick();
        ProgramHost.waitFor(() -> collects().has(article.getSourceId()));
        // The collect request reached the server before the page was told to show the collected
        // state.
        assertEquals("javascript:addCollect()", page.getLastLoadedUrl());

        // ButterKnife lets only one click through until the main looper runs again; without this
        // idle the second click would be swallowed.
        ProgramHost.idle();
        detail.findViewById(R.id.ll_star).performClick();
        ProgramHost.waitFor(() -> !collects().has(article.getSourceId()));
        assertEquals("javascript:subCollect()", page.getLastLoadedUrl());
    }

    @Test
    public void aCollectThatFailsPutsTheStarBack() {
        // The click is made while the server is stopped, and the wait holds until the activity
        // calls subCollect to undo the star. offline() restarts the server even if the wait fails.
        ProgramHost.offline(() -> {
            detail.findViewById(R.id.ll_star).performClick();
            ProgramHost.waitFor(() -> "javascript:subCollect()".equals(page.getLastLoadedUrl()));
        });
        // Checked after the server is back: the failed request left nothing stored.
        assertFalse(collects().has(article.getSourceId()));
    }

    @Test
    public void aReportOfAnotherProblemIsStoredWithItsText() {
        // An empty string is passed here, and it still opens the report dialog.
        bridge.reportPageError("");
        PagerErrorDialog report = (PagerErrorDialog) ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_error_other).performClick();
        // Lets the next click through ButterKnife's one-click-per-looper-turn guard.
        ProgramHost.idle();
        ((EditText) report.findViewById(R.id.content)).setText("第二段重复了");
        report.findViewById(R.id.ok).performClick();
        List<JsonObject> reports = ProgramHost.store().reports();
        // The wait re-reads the size of this same list object from the store.
        ProgramHost.waitFor(() -> reports.size() == 1);
        // "6" is the type the dialog sends for the other-problem choice.
        assertEquals("6", reports.get(0).get("type").getAsString());
        assertEquals(article.getSourceId(), reports.get(0).get("article_id").getAsString());
        assertEquals("第二段重复了", reports.get(0).get("content").getAsString());
    }

    @Test
    public void anImageOpensInTheViewer() {
        bridge.initimg(new String[]{"http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"});
        // Index 1 is the second of the two URLs, so the viewer's indicator reads index + 1 over
        // count, "2/2".
        bridge.showImg(1);
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), opened.getComponent().getClassName());
        // The shadow only records the intent, so the viewer is built from it here.
        Activity viewer = ProgramHost.start(ImageActivity.class, opened);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.image_indicator)).getText().toString());
    }

    @Test
    public void followingFromThePageReachesTheServer() {
        // The reader already follows this expert, so the unsubscribe comes first and sub follows
        // it.
        bridge.unsub(article.getExpertId());
        ProgramHost.waitFor(() -> !follows().has(article.getExpertId()));
        assertEquals("javascript:appCallUnsubAnimation()", page.getLastLoadedUrl());
        bridge.sub(article.getExpertId());
        ProgramHost.waitFor(() -> follows().has(article.getExpertId()));

        // The push sheet: yes turns push on at the server, and its closing plays the page's animation.
        follows().getAsJsonObject(article.getExpertId()).addProperty("pushFlag", "false");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof NotificationDialog && sheet.isShowing());
        // Lets the sheet's button click through ButterKnife's guard.
        ProgramHost.idle();
        sheet.findViewById(R.id.yes).performClick();
        ProgramHost.waitFor(() -> "true".equals(follows().getAsJsonObject(article.getExpertId()).get("pushFlag").getAsString()));
        assertEquals("javascript:appCallSubAnimation()", page.getLastLoadedUrl());
    }

    @Test
    public void sharingShowsTheShareSheetWhichCopiesTheLink() {
        detail.findViewById(R.id.tv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        ProgramHost.idle();
        sheet.findViewById(R.id.share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(article.getArticleUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // Copying also closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void collectingNeedsALogin() {
        // With no token, the star opens the login dialog and sends no request.
        AccountManager.getInstance().getAccountApi().clear();
        detail.findViewById(R.id.ll_star).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertFalse(collects().has(article.getSourceId()));
    }

    private static JsonObject article(String id) {
        return ProgramHost.store().article(id);
    }

    private static JsonObject collects() {
        JsonObject reader = ProgramHost.store().user("token-u1001");
        // A reader who has never collected has no "collects" member, and the empty object makes
        // has() return false.
        return reader.has("collects") ? reader.getAsJsonObject("collects") : new JsonObject();
    }

    private static JsonObject follows() {
        // getAsJsonObject(id) on this result is null for an expert the reader does not follow.
        return ProgramHost.store().user("token-u1001").getAsJsonObject("follows");
    }
}

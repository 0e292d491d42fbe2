/*
 * Robolectric tests open the theme detail, my-themes and recommended-themes screens by route or
 * intent and check their effects in the stub server's per-user store. themeFollow takes a token
 * because the recommended-themes test runs under a temporary user made during the test, not under
 * the reader. Rows are clicked by adapter position after the list has loaded and the looper has
 * idled.
 */
package com.ralnorio.master.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.master.RecommendThemeActivity;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.user.activity.UserThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** theme/detail, user/theme and home/recommend_theme, opened by their routes or intent. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {

    @Before
    public void setUp() {
        // No login here; each test logs in itself when it needs the reader.
        ProgramHost.server();
    }

    private static JsonObject themeFollow(String token, String id) {
        JsonObject follows = ProgramHost.store().user(token).getAsJsonObject("themeFollows");
        // Null when the user has no themeFollows or has not followed that id.
        return follows == null ? null : follows.getAsJsonObject(id);
    }

    @Test
    public void themeDetailFollowsTheThemeAndSwitchesItsNotifications() {
        ProgramHost.loginAsReader();
        // The theme id comes from the route's id query parameter.
        ThemeDetailActivity screen = (ThemeDetailActivity) ProgramHost.open("theme/detail?id=303");
        ThemeDetailActivity.DetailFragment detail = (ThemeDetailActivity.DetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The first page holds ten articles.
        ProgramHost.waitFor(() -> detail.getItems().size() == 10);
        // The header's texts are searched from the root view that holds the notification switch.
        View header = screen.findViewById(R.id.notification_switch).getRootView();
        assertEquals("科技创新", screen.getTvTitle().getText().toString());
        assertTrue(ProgramHost.texts(header).contains("大佬们眼中的新技术与新公司"));
        // Masters 4 and 5 have twelve articles: a second page of two.
        detail.onLoadMore(null);
        ProgramHost.waitFor(() -> detail.getItems().size() == 12);
        // A row opens its article's page on the server.
        RecyclerView rows = detail.getView().findViewById(R.id.recyclerView);
        ProgramHost.idle();
        // Position 1 is the first article row.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = Shadows.shadowOf(screen).getNextStartedActivity();
        // The started intent carries the server's page URL for the same article id it names.
        assertEquals(ProgramHost.page(article.getStringExtra("article_id")), article.getStringExtra("article_url"));

        screen.findViewById(R.id.follow_btn).performClick();
        ProgramHost.waitFor(() -> themeFollow("token-u1001", "303") != null);
        // A new follow starts with pushFlag "false" on the server; turning the switch on sets it
        // to "true".
        assertEquals("false", themeFollow("token-u1001", "303").get("pushFlag").getAsString());
        ((CompoundButton) screen.findViewById(R.id.notification_switch)).setChecked(true);
        ProgramHost.waitFor(() -> "true".equals(themeFollow("token-u1001", "303").get("pushFlag").getAsString()));

        ProgramHost.idle();
        // A second click on the follow button unfollows the theme.
        screen.findViewById(R.id.follow_btn).performClick();
        ProgramHost.waitFor(() -> themeFollow("token-u1001", "303") == null);
    }

    @Test
    public void myThemesTogglePushCancelAndOpenATheme() {
        ProgramHost.loginAsReader();
        UserThemeActivity screen = (UserThemeActivity) ProgramHost.open("user/theme");
        UserThemeActivity.UserThemeFragment themes = (UserThemeActivity.UserThemeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The reader follows two themes.
        ProgramHost.waitFor(() -> themes.getItems().size() == 2);
        // Last followed first: 302, then 301.
        assertEquals("302", themes.getItems().get(0).getId());
        RecyclerView rows = themes.getView().findViewById(R.id.recyclerView);

        // Row 1 is theme 301; its push button sets that follow's pushFlag to "false".
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.push).performClick();
        ProgramHost.waitFor(() -> "false".equals(themeFollow("token-u1001", "301").get("pushFlag").getAsString()));

        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // performLongClick returns true only if the long press was handled, which shows the row's
        // menu with the cancel item.
        assertTrue(first.findViewById(R.id.content).performLongClick());
        first.findViewById(R.id.menu_cancel).performClick();
        ProgramHost.waitFor(() -> themeFollow("token-u1001", "302") == null);
        // Only theme 301 is left, now at position 0.
        assertEquals(1, themes.getItems().size());

        ProgramHost.idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        Activity detail = ProgramHost.next(screen);
        // The detail screen gets the theme id as its "id" extra.
        assertEquals("301", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void recommendedThemesNeedATemporaryUserAThemeAndStartTheMainScreen() {
        // The screen is started with a one-item master list, master 2, through the
        // "recommendMasterList" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendThemeActivity.class);
        ArrayList<Master> masters = new ArrayList<>();
        Master master = new Master();
        master.setId("2");
        masters.add(master);
        intent.putParcelableArrayListExtra("recommendMasterList", masters);
        RecommendThemeActivity screen = ProgramHost.start(RecommendThemeActivity.class, intent);
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        // Without a user nothing loads; the retry asks for a temporary user first.
        assertNull(AccountManager.getInstance().getToken());
        // Clicking the error page retries; it first gets a temporary user, then loads the three
        // themes.
        screen.findViewById(R.id.error_page).performClick();
        ProgramHost.waitFor(() -> list.getOriginAdapter().getItemCount() == 3);
        // The temporary user's token is kept to read that user's store.
        String token = AccountManager.getInstance().getToken();

        View start = screen.findViewById(R.id.start);
        // Start stays off until at least one theme is followed.
        assertFalse(start.isEnabled());
        // Following the row at position 2 (theme 302) turns start on locally before anything
        // reaches the server.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.follow_btn).performClick();
        assertTrue(start.isEnabled());
        ProgramHost.idle();
        start.performClick();
        // Start sends the theme follow; the screen then finishes.
        ProgramHost.waitFor(() -> themeFollow(token, "302") != null);
        ProgramHost.waitFor(screen::isFinishing);
        // Master 2 from the intent is followed on the server for the same temporary user.
        assertTrue(ProgramHost.store().user(token).getAsJsonObject("follows").has("2"));
        assertTrue(AccountManager.getInstance().isSessionValid());
        // The main screen opens next with a valid session.
        assertTrue(ProgramHost.next(screen) instanceof MainActivity);
    }
}

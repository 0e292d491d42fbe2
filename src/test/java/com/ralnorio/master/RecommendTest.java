/*
 * Checks the first run: with no session the main screen finishes and hands over to
 * RecommendActivity, which registers a temporary user and lists a header row plus recommended
 * masters. Tests tap rows' follow buttons through follow, then check the start button, the follows
 * stored on the server under the user's token, the screen opened next, the back-press exit, and
 * the one-time guide and login link. Every test relies on setUp having waited for the list to
 * fill, because a row must be laid out before findViewHolderForAdapterPosition can return it.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.master.master.RecommendActivity;
import com.ralnorio.master.user.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first run: a temporary user picks masters to follow from the recommended ones. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    private RecommendActivity recommend;
    private RecyclerView list;

    @Before
    public void setUp() {
        ProgramHost.server();
        Activity main = ProgramHost.launch();
        // Launch alone proves the hand-over: the main screen is already finishing, so next takes
        // the activity it started.
        assertTrue("no session yet: the main screen hands over", main.isFinishing());
        recommend = (RecommendActivity) ProgramHost.next(main);
        list = recommend.findViewById(R.id.recyclerView);
        // Header plus six masters, once the temporary user is registered.
        ProgramHost.waitFor(() -> list.getChildCount() >= 7);
    }

    @Test
    public void aFirstStartFollowsThePickedMastersAndOpensTheFeed() {
        // Read after setUp's wait: the list fills only after the temporary user is registered, so
        // the token is set by now.
        String token = AccountManager.getInstance().getToken();
        assertNotNull("the temporary user's token is kept", token);
        assertFalse(AccountManager.getInstance().isFlagEnabled());
        View start = recommend.findViewById(R.id.start);
        // Start stays disabled until at least one master is picked.
        assertFalse(start.isEnabled());

        follow(1);
        follow(2);
        assertTrue(start.isEnabled());
        start.performClick();
        // The click's work is asynchronous, so the test waits for the screen to finish before
        // reading the server's store.
        ProgramHost.waitFor(() -> recommend.isFinishing());

        JsonObject follows = ProgramHost.store().user(token).getAsJsonObject("follows");
        // Rows 1 and 2 are the masters with ids 1 and 2, so the server holds exactly those two
        // follows.
        assertEquals(2, follows.size());
        assertTrue(follows.has("1") && follows.has("2"));
        Intent opened = Shadows.shadowOf(recommend).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Tab 0 is the feed.
        assertEquals("0", opened.getStringExtra("tab"));
        assertTrue("a later start goes straight to the main screen", AccountManager.getInstance().isSessionValid());
    }

    @Test
    public void unpickingTheLastMasterWarnsAndDisablesStart() {
        follow(1);
        // A second tap on row 1 unpicks it, leaving none picked: the warning toast shows and start
        // is disabled again.
        follow(1);
        assertEquals("至少追踪一位大佬", ShadowToast.getTextOfLatestToast());
        assertFalse(recommend.findViewById(R.id.start).isEnabled());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first back press only shows the exit hint; the second comes at once, inside the
        // two-second window, and finishes the screen.
        recommend.onBackPressed();
        assertFalse(recommend.isFinishing());
        assertEquals("再按一次返回键退出大佬说", ShadowToast.getTextOfLatestToast());
        recommend.onBackPressed();
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void theGuideShowsOnceAndTheLoginLinkOpensTheLoginSheet() {
        // On its first showing the recommend screen started the guide over itself; next returns
        // that guide.
        Activity guide = ProgramHost.next(recommend);
        assertTrue(guide instanceof GuideActivity);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN anywhere on the guide's root dismisses it.
        guide.findViewById(R.id.guide_root).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(guide.isFinishing());

        RecommendActivity again = ProgramHost.start(RecommendActivity.class, null);
        // A second recommend screen starts nothing, so the guide's shown state was kept.
        assertNull("the guide shows once", Shadows.shadowOf(again).getNextStartedActivity());

        // The login link is found by its visible text.
        ProgramHost.withText(recommend.getWindow().getDecorView(), "已有账号？登录").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    /**
     * Taps the follow button of the recommended master at that row (the header is row 0), and
     * lets the click debouncing pass.
     */
    private void follow(int row) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only rows
        // visible after setUp's wait can be tapped.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.follow_btn).performClick();
        ProgramHost.idle();
    }
}

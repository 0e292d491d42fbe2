/*
 * Exercises the main screen's feed fragment for the signed-in reader: setUp launches MainActivity,
 * takes its first fragment as the SpeechFragment and waits for the first page. The tests scroll to
 * load more, pull down to reload after a new follow, close the notice, and start from a user with
 * no follows. Each reads results through the fragment's item list and reads server-side effects
 * from the store's JSON for a user token. pullDown fakes a drag gesture, and find is a depth-first
 * search of the view tree.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ralnorio.master.home.SpeechFragment;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.api.MasterRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tab 0 of the main screen: the followed masters' articles from the server. */
@RunWith(RobolectricTestRunner.class)
public class SpeechFeedTest {
    private Activity main;
    private SpeechFragment feed;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        main = ProgramHost.launch();
        // getFragments().get(0) takes the first added fragment as the feed of tab 0.
        feed = (SpeechFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
        // The reader follows three masters with six articles each: pages of ten.
        ProgramHost.waitFor(() -> feed.getItems().size() == 10);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three masters with six articles each make 18: the first page holds 10, the second the
        // other 8, and after that isLastPage is true.
        ProgramHost.waitFor(() -> feed.getItems().size() == 18);
        List<Article> items = feed.getItems();
        for (int i = 1; i < items.size(); i++) {
            // Post dates are numeric strings; comparing each adjacent pair as longs checks that
            // the whole list never increases.
            assertTrue("newest first", Long.parseLong(items.get(i - 1).getPostDate()) >= Long.parseLong(items.get(i).getPostDate()));
        }
        assertTrue(feed.isLastPage());
    }

    @Test
    public void pullingDownReloadsFromTheServer() {
        // Following master 2 through the repository changes the server, not the list already
        // shown; only the pull-down reload brings in its articles.
        MasterRepository.getInstance().subscribeById("2");
        ProgramHost.waitFor(() -> reader().getAsJsonObject("follows").has("2"));
        pullDown(find(main.getWindow().getDecorView(), SmartRefreshLayout.class));
        ProgramHost.waitFor(() -> hasArticleOf("2"));
        // Still 10: the reload replaces the list with a fresh first page instead of appending to
        // it.
        assertEquals(10, feed.getItems().size());
    }

    @Test
    public void theNoticeClosesForGood() {
        View notice = main.findViewById(R.id.message_layout);
        // The notice becomes visible asynchronously, so the test waits before tapping close.
        ProgramHost.waitFor(() -> notice.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.message_close).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        // The notice hides at once on screen, while the server records noticeClosed later, hence
        // the wait.
        ProgramHost.waitFor(() -> reader().has("noticeClosed"));
    }

    private static JsonObject reader() {
        // The store keeps each user's JSON under their token; this is the reader's.
        return ProgramHost.store().user("token-u1001");
    }

    @Test
    public void anEmptyFeedOffersToAddMastersAndFillsOnceOneIsFollowed() {
        // Switches the session to a user with no follows before starting a fresh main screen.
        ProgramHost.login("U1002", "token-u1002");
        Activity fresh = ProgramHost.start(MainActivity.class, null);
        SpeechFragment empty = (SpeechFragment) ((MainActivity) fresh).getSupportFragmentManager().getFragments().get(0);
        // The add button exists only in the empty state, so its presence marks a feed that has
        // loaded empty.
        ProgramHost.waitFor(() -> fresh.findViewById(R.id.btn_add) != null);
        assertTrue(empty.getItems().isEmpty());

        MasterRepository.getInstance().subscribeById("5");
        // Master 5's six articles fill the feed without a manual reload.
        ProgramHost.waitFor(() -> empty.getItems().size() == 6);
    }

    private boolean hasArticleOf(String masterId) {
        for (Article article : feed.getItems()) {
            if (masterId.equals(article.getExpertId())) {
                return true;
            }
        }
        return false;
    }

    private static void pullDown(View layout) {
        // Every event shares one timestamp; the moves run from y=120 to 400 in steps of 40, eight
        // moves in all, a 300-pixel drag down from the press at y=100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

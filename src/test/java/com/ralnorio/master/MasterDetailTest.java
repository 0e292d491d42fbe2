/*
 * Robolectric tests for a master's page, opened by tapping the avatar on the feed's first row,
 * which belongs to master 1. setUp waits for that master's six articles and keeps the list header
 * at adapter position 0. The tests check the header and article rows, following and unfollowing,
 * which move two on-screen counters and the server's count, the push switch, and paging.
 * fromServer asks MasterRepository directly, so the test compares the screen with what the server
 * returns. number reads a counter's value through reflection.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralnorio.master.home.SpeechFragment;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.DetailActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.model.MasterDetailResponse;
import com.ralnorio.master.widget.FollowNumberView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** master/detail: a master's page opened from the feed, following there, and the push switch. */
@RunWith(RobolectricTestRunner.class)
public class MasterDetailTest {
    private DetailActivity detail;
    private DetailActivity.DetailFragment page;
    private View header;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        MainActivity main = (MainActivity) ProgramHost.launch();
        SpeechFragment feed = (SpeechFragment) main.getSupportFragmentManager().getFragments().get(0);
        ProgramHost.waitFor(() -> feed.getItems().size() == 10);
        // The avatar of the feed's first row: the newest article is master 1's.
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        // Guards the premise: the avatar tapped below must be master 1's.
        assertEquals("1", feed.getItems().get(0).getExpertId());
        // The tap goes to the avatar, not the row, so the master's page opens instead of the
        // article.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo).performClick();
        detail = (DetailActivity) ProgramHost.next(main);
        page = (DetailActivity.DetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ProgramHost.waitFor(() -> page.getItems().size() == 6);
        // The header sits at position 0, which puts article i at adapter position i + 1.
        header = ((RecyclerView) detail.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void showsTheMastersPageWithItsArticles() {
        assertTrue(ProgramHost.texts(header).containsAll(Arrays.asList("巴菲特", "伯克希尔·哈撒韦董事长", "6篇言论")));
        for (Article article : page.getItems()) {
            assertEquals("1", article.getExpertId());
        }
        // An article row opens the article.
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        android.content.Intent article = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(page.getItems().get(0).getSourceId(), article.getStringExtra("article_id"));
        // Share shows once the page is loaded.
        assertEquals(View.VISIBLE, detail.getTopBar().getRightImageView().getVisibility());
        detail.getTopBar().getRightImageView().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void unfollowingAndFollowingChangeTheCountsHereAndOnTheServer() {
        View button = header.findViewById(R.id.follow_btn);
        // The reader follows master 1 at the start, so the first click unfollows: 1000 becomes
        // 999.
        button.performClick();
        // Checked before any wait, so the counters change at once, ahead of the server's reply;
        // both the header and the floating layout show the new count.
        assertEquals(999, number(header.findViewById(R.id.follow)));
        assertEquals(999, number(detail.findViewById(R.id.detail_float_layout).findViewById(R.id.follow)));
        ProgramHost.waitFor(() -> follow("1") == null);
        assertEquals(999, fromServer(null).getMaster().getSubscribeCount());

        // The second click follows again, taking the count back from 999 to 1000.
        button.performClick();
        assertEquals(1000, number(header.findViewById(R.id.follow)));
        ProgramHost.waitFor(() -> follow("1") != null);
        assertEquals(1000, fromServer(null).getMaster().getSubscribeCount());
    }

    @Test
    public void thePushSwitchReachesTheServer() {
        View push = header.findViewById(R.id.notification_switch);
        // Master 1's push starts on, so the first click turns it off and the second turns it back
        // on.
        assertTrue(((android.widget.Checkable) push).isChecked());
        push.performClick();
        ProgramHost.waitFor(() -> "false".equals(follow("1").get("pushFlag").getAsString()));
        push.performClick();
        ProgramHost.waitFor(() -> "true".equals(follow("1").get("pushFlag").getAsString()));
    }

    @Test
    public void theNextPageStartsAfterTheLastArticle() {
        List<Article> first = page.getItems();
        // Asking for the page after the 4th of 6 articles leaves 2, the first of which is the 5th,
        // first.get(4).
        List<Article> next = fromServer(first.get(3)).getArticles();
        assertEquals(2, next.size());
        assertEquals(first.get(4).getSourceId(), next.get(0).getSourceId());
    }

    /** Master 1's page as the server gives it now: the first, or the one after that article. */
    private static MasterDetailResponse fromServer(Article after) {
        // A one-slot array, because the lambda cannot assign a local variable.
        MasterDetailResponse[] page = new MasterDetailResponse[1];
        MasterRepository.getInstance().getMasterDetail("1", after).subscribe(response -> page[0] = response.getData());
        // waitFor runs the main looper while it polls, so a response delivered on that looper can
        // arrive.
        ProgramHost.waitFor(() -> page[0] != null);
        return page[0];
    }

    /** The number a counter shows (the view draws it and keeps it private). */
    private static int number(View counter) {
        try {
            // Reads the private field "number"; if it is renamed, the test fails with an
            // AssertionError.
            java.lang.reflect.Field field = FollowNumberView.class.getDeclaredField("number");
            field.setAccessible(true);
            return field.getInt(counter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject follow(String id) {
        // Null once the reader has unfollowed that master.
        return ProgramHost.store().user("token-u1001").getAsJsonObject("follows").getAsJsonObject(id);
    }
}

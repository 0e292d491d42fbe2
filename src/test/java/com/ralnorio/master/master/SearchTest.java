/*
 * Covers SearchActivity reached from the main screen's search bar: debounced typing, search on the
 * keyboard key, paged article results, the saved history, and row updates from follow, view and
 * collect events. The activity holds two fragments looked up by their class names as tags:
 * SearchHistoryFragment, shown while the box is blank, and SearchResultFragment, hidden until a
 * search runs. open must be called whenever the activity changes, so search and results point at
 * the current one. history() reads the saved keywords from MasterRepository and treats null as
 * empty.
 */
package com.ralnorio.master.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.CollectState;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.master.fragment.SearchHistoryFragment;
import com.ralnorio.master.master.fragment.SearchResultFragment;
import com.ralnorio.master.master.model.ExpertPageData;
import com.ralnorio.master.master.model.Master;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** master/search from the feed's search bar: masters and articles from the server, and the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;
    private SearchResultFragment results;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        // Granted, so the main screen starts no permission request before the search.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity main = ProgramHost.launch();
        main.findViewById(R.id.searchBar).performClick();
        open((SearchActivity) ProgramHost.next(main));
    }

    private void open(SearchActivity activity) {
        search = activity;
        // Both fields are replaced together, so a test never mixes an old activity with a new
        // fragment.
        results = (SearchResultFragment) search.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
    }

    @Test
    public void typingANameShowsTheMasterAndTheArticlesOnceTypingPauses() {
        input().setText("巴菲特");
        // Typing waits for a one-second pause: at 999 ms the results are still hidden, and one
        // more millisecond fires the search.
        idle(999);
        assertTrue(results.isHidden());
        idle(1);
        ProgramHost.waitFor(() -> !results.getItems().isEmpty());
        List<Object> items = results.getItems();
        assertEquals("找到以下大佬：", items.get(0));
        assertEquals("巴菲特", ((Master) items.get(1)).getName());
        assertEquals("文章和言论：", items.get(2));
        // Nine items: a heading, the matching master, a heading, then six articles, each by master
        // 1.
        assertEquals(9, items.size());
        for (Object article : items.subList(3, 9)) {
            assertEquals("1", ((Article) article).getExpertId());
        }
        // Typing alone does not save the keyword to history.
        assertTrue(history().isEmpty());

        // The first touch on the results keeps the keyword.
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(Arrays.asList("巴菲特"), history());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheRecommendations() {
        searchNow("无此人");
        ProgramHost.waitFor(() -> !results.getItems().isEmpty());
        List<Object> items = results.getItems();
        // No master matches, so the list opens with a recommendations holder and a heading, twelve
        // items in all, and the empty message is also on screen.
        assertTrue(items.get(0) instanceof ExpertPageData.Holder);
        assertEquals("先来看看热门文章和言论：", items.get(1));
        assertEquals(12, items.size());
        assertTrue(ProgramHost.texts(results.getView()).contains(search.getString(R.string.search_empty)));
    }

    @Test
    public void articlesMatchByTheirTextAPageAtATime() {
        searchNow("在文中谈到");
        // 11 is the heading plus a first page of ten matching articles; scrolling to the end adds
        // the next ten, making 21.
        ProgramHost.waitFor(() -> results.getItems().size() == 11);
        assertEquals("文章和言论：", results.getItems().get(0));
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ProgramHost.waitFor(() -> results.getItems().size() == 21);
    }

    @Test
    public void theHistoryKeepsTheLastFiveSearchesAcrossARestart() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        open(screen.get());
        // The blank keyword is not saved, and searching 芒格 again moves it to the front without a
        // copy, so the history reads 马克斯, 林奇, 芒格, 索罗斯, 达利欧; the text left in the box is then saved
        // in front and pushes 达利欧 out of the five.
        for (String keyword : new String[]{"芒格", "达利欧", " ", "索罗斯", "芒格", "林奇", "马克斯"}) {
            searchNow(keyword);
        }
        // Leaving the screen keeps what the box holds.
        input().setText("巴菲特");
        // Destroying the first activity saves the box's text; a new activity is then started and
        // open points the fields at it.
        screen.pause().stop().destroy();
        open(ProgramHost.start(SearchActivity.class, null));
        RecyclerView rows = history(search).getView().findViewById(R.id.recyclerView);
        // The history rows end with a clear-all row after the keywords.
        assertEquals(Arrays.asList("巴菲特", "马克斯", "林奇", "芒格", "索罗斯", "清空搜索历史"), ProgramHost.texts(rows));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        // Deleting row 1, 马克斯, leaves four keywords.
        assertEquals(Arrays.asList("巴菲特", "林奇", "芒格", "索罗斯"), history());
        // Tapping a keyword fills the box, and after idling the search runs and the result
        // fragment is shown.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("林奇", input().getText().toString());
        ProgramHost.idle();
        assertFalse(results.isHidden());
        ProgramHost.waitFor(() -> !results.getItems().isEmpty());

        // A blank box brings the history back; its last row clears it.
        input().setText("");
        ProgramHost.idle();
        assertTrue(results.isHidden());
        // With four keywords left, row 4 is the clear-all row, and tapping it empties both the
        // saved history and the adapter.
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(history().isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void followingFromAMasterRowAndEventsFromOtherScreensUpdateTheRows() {
        searchNow("芒格");
        ProgramHost.waitFor(() -> !results.getItems().isEmpty());
        // Result positions: 0 is a heading, 1 the master, 2 a heading, 3 the first article.
        Master master = (Master) results.getItems().get(1);
        Article article = (Article) results.getItems().get(3);
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        // Following from the row updates both the server and the row's Master object.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_btn).performClick();
        ProgramHost.waitFor(() -> follows().has("2"));
        assertTrue(master.isSubscribe());

        MasterRepository.getInstance().unsubscribeById("2");
        // Unfollowing through the repository, with no tap on this screen, clears the shown
        // Master's flag at once, without idling.
        assertFalse(master.isSubscribe());
        int views = article.getViewCount();
        int collects = article.getCollectCount();
        // View and collect events for the article's source id, posted on the bus as if from
        // another screen, raise its two counts by one each.
        RxBus.getInstance().post(ViewEvent.of(article.getSourceId()));
        RxBus.getInstance().post(CollectState.collected(article.getSourceId()));
        assertEquals(views + 1, article.getViewCount());
        assertEquals(collects + 1, article.getCollectCount());
    }

    private EditText input() {
        return search.findViewById(R.id.search_input);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private void searchNow(String keyword) {
        input().setText(keyword);
        // The search key runs the search at once, skipping the typing delay.
        input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProgramHost.idle();
    }

    private static SearchHistoryFragment history(SearchActivity activity) {
        return (SearchHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchHistoryFragment.class.getName());
    }

    private static List<String> history() {
        // Blocks until the repository emits its first value; null means nothing has been saved
        // yet.
        List<String> saved = MasterRepository.getInstance().getSearchHistory().toBlocking().first();
        return saved == null ? Arrays.asList() : saved;
    }

    private static JsonObject follows() {
        return ProgramHost.store().user("token-u1001").getAsJsonObject("follows");
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by exactly that many milliseconds and runs only
        // the tasks due by then.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

/*
 * Robolectric tests for the list of followed masters, opened by the "master/follow" route from the
 * main activity, and for the search reached from it. setUp waits for the reader's three followed
 * masters. The sort test picks the follow-time entry from the menu and checks the stored
 * preference and the new order. The search test types into SearchMasterActivity and compares the
 * results with names taken from the follow list itself, so the expected names come from the data
 * and not from the test.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.home.adapter.MasterSearchAdapter;
import com.ralnorio.master.master.FollowListActivity;
import com.ralnorio.master.master.SearchMasterActivity;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** master/follow: the followed masters with their sort, and the search among them. */
@RunWith(RobolectricTestRunner.class)
public class FollowedMastersTest {
    private FollowListActivity follow;
    private MasterFragment masters;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        Activity main = ProgramHost.launch();
        // openMaster only starts the activity; next() builds the one it started.
        Navigator.openMaster(main, "master/follow");
        follow = (FollowListActivity) ProgramHost.next(main);
        masters = (MasterFragment) follow.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ProgramHost.waitFor(() -> masters.getItems().size() == 3);
    }

    @Test
    public void theSortMenuOrdersByFollowTime() {
        follow.findViewById(R.id.sort).performClick();
        ((View) ProgramHost.withText(follow.findViewById(R.id.sort_menu), "按追踪时间排序").getParent()).performClick();
        assertEquals(ChatPreferences.SORT_BY_FOLLOW, ChatPreferences.getInstance().getMasterSortType());
        // By follow time master 3 is first and master 1 is last, the same order the main tab
        // shows.
        assertEquals("3", masters.getItems().get(0).getId());
        assertEquals("1", masters.getItems().get(2).getId());
    }

    @Test
    public void searchFindsAFollowedMasterByInitialsPinyinOrName() {
        follow.findViewById(R.id.search).performClick();
        SearchMasterActivity search = (SearchMasterActivity) ProgramHost.next(follow);
        EditText input = search.findViewById(R.id.search_input);

        // The queries are given as upper-case initials, as full pinyin, and as part of a name;
        // each expects exactly the one master with that id.
        assertEquals(names("4"), find(search, input, "HHDMKS"));
        assertEquals(names("3"), find(search, input, "daliou"));
        assertEquals(names("1"), find(search, input, "菲特"));
        // Its results are not checked; what matters is that the empty view shows.
        find(search, input, "无此人");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    }

    /** Types the text and waits out the search delay; the names found. */
    private static List<String> find(SearchMasterActivity search, EditText input, String text) {
        input.setText(text);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        List<String> names = new ArrayList<>();
        SuperRecyclerView results = search.findViewById(R.id.recyclerView);
        // getOriginAdapter is the list's own adapter, under any wrapper the SuperRecyclerView
        // adds.
        for (Master master : ((MasterSearchAdapter) results.getOriginAdapter()).getItems()) {
            names.add(master.getName());
        }
        return names;
    }

    /**
     * The name of the followed master with that id, as a one-item list, or an empty list if no
     * followed master has it.
     */
    private List<String> names(String id) {
        List<String> names = new ArrayList<>();
        for (Master master : masters.getItems()) {
            if (master.getId().equals(id)) {
                names.add(master.getName());
            }
        }
        return names;
    }
}

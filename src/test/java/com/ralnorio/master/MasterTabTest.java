/*
 * Robolectric tests for the main screen's second tab, which lists the masters the reader follows
 * as the server gives them. setUp moves the pager to tab 1 and waits for three masters. The tests
 * check both sort orders and the unread badge, the push icon and the long-press cancel, marking a
 * master read, and the empty state. rowOf maps a master id to its row view through the fragment's
 * item index, and follow reads the server's record for that follow.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Tab 1 of the main screen: the followed masters from the server. */
@RunWith(RobolectricTestRunner.class)
public class MasterTabTest {
    private MainActivity main;
    private MasterFragment masters;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        main = (MainActivity) ProgramHost.launch();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        masters = (MasterFragment) main.getSupportFragmentManager().getFragments().get(1);
        ProgramHost.waitFor(() -> masters.getItems().size() == 3);
    }

    @Test
    public void listsTheFollowedMastersInEitherOrder() {
        // By last update (the default): each master's newest article, newest first.
        List<Master> byUpdate = new ArrayList<>(masters.getItems());
        // Each neighbouring pair must not increase: for example, timestamps 300, 200 and 100 pass.
        for (int i = 1; i < byUpdate.size(); i++) {
            assertTrue(byUpdate.get(i - 1).getLastUpdateTimestamp() >= byUpdate.get(i).getLastUpdateTimestamp());
        }
        // Master 1 has six articles, four of them read: "+2".
        assertEquals("+2", ((TextView) rowOf("1").findViewById(R.id.number_new)).getText().toString());

        // Sets the preference directly, without the menu; notifyDataChanged re-sorts the list with
        // it.
        ChatPreferences.getInstance().setMasterSortType(ChatPreferences.SORT_BY_FOLLOW);
        masters.notifyDataChanged();
        // By follow time: 3 (followed last), 4, then 1.
        assertEquals("3", masters.getItems().get(0).getId());
        assertEquals("4", masters.getItems().get(1).getId());
        assertEquals("1", masters.getItems().get(2).getId());
    }

    @Test
    public void thePushIconAndCancelReachTheServer() {
        rowOf("1").findViewById(R.id.push).performClick();
        ProgramHost.waitFor(() -> "false".equals(follow("1").get("pushFlag").getAsString()));

        View row = rowOf("4");
        // performLongClick returns true only when a handler took the long press, which shows the
        // cancel button.
        assertTrue(row.findViewById(R.id.content).performLongClick());
        row.findViewById(R.id.menu_cancel).performClick();
        ProgramHost.waitFor(() -> follow("4") == null);
        // The row goes from the screen too, leaving 2 of the 3.
        assertEquals(2, masters.getItems().size());
    }

    @Test
    public void aTapMarksTheMasterRead() {
        rowOf("1").findViewById(R.id.content).performClick();
        // The row is looked up again on each poll, since a rebind can put a new view in its place.
        ProgramHost.waitFor(() -> rowOf("1").findViewById(R.id.number_new).getVisibility() == View.GONE);
        // The tap opens the master's page.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.ralnorio.master.master.DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("id"));
    }

    @Test
    public void unfollowingTheLastMasterShowsTheEmptyState() {
        // The loop runs over a copy, so it does not iterate the list the fragment changes as
        // masters are removed.
        for (Master master : new ArrayList<>(masters.getItems())) {
            masters.updateMaster(master);
        }
        ProgramHost.waitFor(() -> masters.getItems().isEmpty());
        assertTrue(ProgramHost.texts(masters.getView()).contains(main.getString(R.string.master_empty)));
    }

    private View rowOf(String id) {
        // Assumes adapter position i holds item i, with no header row before the masters.
        RecyclerView list = (RecyclerView) masters.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < masters.getItems().size(); i++) {
            if (masters.getItems().get(i).getId().equals(id)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for master " + id);
    }

    /**
     * Null once the reader no longer follows that master.
     */
    private static JsonObject follow(String id) {
        return ProgramHost.store().user("token-u1001").getAsJsonObject("follows").getAsJsonObject(id);
    }
}

/*
 * Drives the collections and messages screens of the running app under Robolectric against
 * ProgramHost's server, checking both what the lists show and what the reader's stored record ends
 * up holding. Each test opens its screen with Navigator.openMaster from the launched main activity
 * and takes the activity that follows with ProgramHost.next. Changes are checked by polling with
 * ProgramHost.waitFor, mostly against the reader's JSON record in ProgramHost.store(), read
 * through reader() and isRead(). Before each test, setUp starts the server, logs in and launches
 * the app, in that order.
 */
package com.ralnorio.master.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.user.activity.UserCollectFragment;
import com.ralnorio.master.user.model.CollectList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * user/collect and user/message for the data file's reader, who has two of each to start. Text
 * is measured as drawn (native graphics), for the rows that open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectAndMessageTest {
    /**
     * The launched main activity, renewed for each test; both tests open their screen from it.
     */
    private Activity main;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        main = ProgramHost.launch();
    }

    @Test
    public void collectionsListOpenUpdateAndDeleteBySwipe() {
        Navigator.openMaster(main, "user/collect");
        Activity screen = ProgramHost.next(main);
        UserCollectFragment collects = (UserCollectFragment) ((android.support.v4.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The test polls until both of the reader's collections are in the list before it reads
        // item 0.
        ProgramHost.waitFor(() -> collects.getItems().size() == 2);
        assertEquals("last collected first", "107", collects.getItems().get(0).getSourceId());

        CollectList first = collects.getItems().get(0);
        // first is the same object the adapter holds, so the count read after the post shows
        // whether the ViewEvent for id 107 changed that item in place, e.g. 5 becoming 6.
        int views = Integer.parseInt(first.getArticleView());
        RxBus.getInstance().post(ViewEvent.of("107"));
        assertEquals(views + 1, Integer.parseInt(first.getArticleView()));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.content).performClick();
        // Clicking the content of row 0 must start the article screen with the row's source id as
        // article_id.
        Intent article = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("107", article.getStringExtra("article_id"));

        // Dragging the row left must slide its content out, which the negative translation checks,
        // uncovering the delete button.
        swipeLeft(list, row);
        assertTrue(row.findViewById(R.id.content).getTranslationX() < 0);
        row.findViewById(R.id.menu_delete).performClick();
        // The deletion is first confirmed in the stored record, then in the list, which drops from
        // two items to one.
        ProgramHost.waitFor(() -> !reader().getAsJsonObject("collects").has("107"));
        assertEquals(1, collects.getItems().size());
    }

    @Test
    public void messagesShowUnreadAndAClickMarksOneRead() {
        Navigator.openMaster(main, "user/message");
        Activity screen = ProgramHost.next(main);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Once the messages load, three children are laid out; position 1 is unread and position 0
        // is read, told apart by the visibility of iv_icon.
        ProgramHost.waitFor(() -> list.getChildCount() == 3);
        View unread = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).getVisibility());

        // The long one opens on a click, showing all of its text.
        unread.performClick();
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_content_all).getVisibility());
        // The click marks only that message, M2, as read; M3 stays unread until the mark-all
        // button is clicked.
        ProgramHost.waitFor(() -> isRead("M2"));
        assertFalse(isRead("M3"));

        ProgramHost.withText(screen.getWindow().getDecorView(), "全部已读").performClick();
        ProgramHost.waitFor(() -> isRead("M3"));
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // All events share one down time and event time. The pointer goes down at x=300, moves in
        // steps of 30 through 280, 250 and so on to 100 (seven moves) and lifts at 100: a
        // 200-pixel drag to the left at the row's vertical middle.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 100; x -= 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        ProgramHost.waitFor(() -> true);
    }

    private static boolean isRead(String id) {
        // Finds the message by msgId in the stored record; only the string "T" in is_read counts
        // as read.
        for (JsonElement message : reader().getAsJsonArray("messages")) {
            if (message.getAsJsonObject().get("msgId").getAsString().equals(id)) {
                return "T".equals(message.getAsJsonObject().get("is_read").getAsString());
            }
        }
        // An id that is not stored fails the test outright instead of reading as unread.
        throw new AssertionError(id);
    }

    /**
     * Called inside each waitFor condition, so every poll asks the store again.
     */
    private static JsonObject reader() {
        return ProgramHost.store().user("token-u1001");
    }
}

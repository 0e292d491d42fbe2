/*
 * Exercises the master/add screen on Robolectric against ProgramHost's local server and store.
 * Each test starts a fresh server, launches the main screen and opens master/add through
 * Navigator. Asynchronous loads are awaited with ProgramHost.waitFor on a condition. The cases
 * cover the category rows and footer, a left pull that opens a category's list, following with its
 * push sheet, the login gate and the form for asking for a new master, and the limit of ten
 * requests.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralnorio.base.Navigator;
import com.ralnorio.master.master.AddActivity;
import com.ralnorio.master.master.AddListActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.AddTraceDialog;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.user.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** master/add: the masters by category, a category's list, following, and asking for a new master. */
@RunWith(RobolectricTestRunner.class)
public class AddMastersTest {
    /**
     * open() sets both fields, and the tests use them after it.
     */
    private AddActivity add;
    private LinearLayout categories;

    @Before
    public void setUp() {
        ProgramHost.server();
    }

    /** Opens master/add from the main screen and waits for the two categories and the footer. */
    private void open() {
        Activity main = ProgramHost.launch();
        Navigator.openMaster(main, "master/add");
        add = (AddActivity) ProgramHost.next(main);
        categories = add.findViewById(R.id.ll_content);
        ProgramHost.waitFor(() -> categories.getChildCount() == 3);
    }

    @Test
    public void listsTheCategoriesAndAPullOpensACategorysList() {
        open();
        // The category titles, a master's name from each row and the footer are all among the
        // texts shown.
        assertTrue(ProgramHost.texts(categories).containsAll(Arrays.asList("价值投资", "芒格", "宏观对冲", "索罗斯", "----已收录6位大佬----")));

        // Pulling the second row (two masters: nothing to scroll) to the left past its edge.
        View pull = categories.getChildAt(1).findViewById(R.id.pullLayout);
        // All events share one timestamp: a down at x 300, then moves in 20 px steps to x 100,
        // make a 200 px drag to the left on the row's pull layout.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        for (int x = 280; x >= 100; x -= 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        // Releasing past the edge opens the list for the pulled row's category, the second one.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));

        AddListActivity list = (AddListActivity) ProgramHost.next(add);
        assertEquals("宏观对冲", list.getTopBar().getTitleTextView().getText().toString());
        AddListActivity.AddListFragment masters = (AddListActivity.AddListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The list loads asynchronously; ids 3 and 6 are its two masters, in that order.
        ProgramHost.waitFor(() -> masters.getItems().size() == 2);
        assertEquals("3", masters.getItems().get(0).getId());
        assertEquals("6", masters.getItems().get(1).getId());
    }

    @Test
    public void followingFromARowReachesTheServerAndTheSheetSetsItsPush() {
        ProgramHost.loginAsReader();
        open();
        RecyclerView row = categories.getChildAt(0).findViewById(R.id.itemList);
        // Taps the follow button of the first row's second item, then waits until the store's
        // follows contain id "2".
        row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_btn).performClick();
        ProgramHost.waitFor(() -> ProgramHost.store().user("token-u1001").getAsJsonObject("follows").has("2"));

        // After the follow, the latest dialog has to be the push sheet, and its title names the
        // followed master.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof NotificationDialog && sheet.isShowing());
        assertEquals("追踪芒格成功\n需要更新时推送消息吗？",
                ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        // Answering no sets that follow's pushFlag to "false" in the store and closes the sheet.
        sheet.findViewById(R.id.no).performClick();
        ProgramHost.waitFor(() -> "false".equals(ProgramHost.store().user("token-u1001").getAsJsonObject("follows")
                .getAsJsonObject("2").get("pushFlag").getAsString()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void askingForAMasterNeedsALogin() {
        open();
        // Without a login, tapping add brings up the LoginDialog instead of the request form.
        add.findViewById(R.id.iv_add).performClick();
        ProgramHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    @Test
    public void aLoggedInReadersRequestIsStored() {
        ProgramHost.loginAsReader();
        open();
        add.findViewById(R.id.iv_add).performClick();
        Dialog dialog = traceDialog();
        View submit = dialog.findViewById(R.id.submit);
        // Submit stays disabled until the content field has text; the stored request keeps that
        // text as extContent.
        assertFalse(submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.content)).setText("张三，某基金经理");
        assertTrue(submit.isEnabled());
        submit.performClick();
        ProgramHost.waitFor(() -> dialog.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        JsonArray appoints = ProgramHost.store().user("token-u1001").getAsJsonArray("appoints");
        assertEquals("张三，某基金经理", appoints.get(0).getAsJsonObject().get("extContent").getAsString());
    }

    @Test
    public void afterTenRequestsOnlyAToastShows() {
        ProgramHost.loginAsReader();
        for (int i = 0; i < 10; i++) {
            // Ten requests sent straight through the repository, subscribed to only for their
            // effect, reach the limit before the screen opens.
            MasterRepository.getInstance().addTrace("", "第" + i + "位").subscribe();
        }
        ProgramHost.waitFor(() -> ProgramHost.store().user("token-u1001").has("appoints")
                && ProgramHost.store().user("token-u1001").getAsJsonArray("appoints").size() == 10);
        open();
        add.findViewById(R.id.iv_add).performClick();
        // At the limit, the tap shows only this toast, and no dialog fragment is added.
        ProgramHost.waitFor(() -> "指定人数已达10次，请耐心等待结果，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, add.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private Dialog traceDialog() {
        // The form is a dialog fragment tagged "dialog"; its Dialog is returned once the fragment
        // is attached.
        ProgramHost.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AddTraceDialog);
        return ((AddTraceDialog) add.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }
}

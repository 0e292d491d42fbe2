/*
 * Exercises the profile screen and its editors, the reading history and the search suggestions
 * against ProgramHost's server, checking results in the reader's stored JSON record through user()
 * and field(). Editors are started for a result. answer() takes the activity the profile screen
 * started and feeds a result back, so the profile screen's own result handling does the saving.
 * Dialogs opened by the profile screen are reached through ShadowDialog.getLatestDialog(). setUp
 * only starts the server and logs in; each test opens its own screen and polls with
 * ProgramHost.waitFor until the stored record or the view shows the change.
 */
package com.ralnorio.master.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.master.fragment.SearchThinkFragment;
import com.ralnorio.master.user.activity.EditUserNameActivity;
import com.ralnorio.master.user.activity.EditUserVocationActivity;
import com.ralnorio.master.user.activity.ReadHistoryActivity;
import com.ralnorio.master.user.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** user/info and its editors, user/history, and the search suggestions in a small host. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
    }

    /** With no profile stored, the screen fills itself from the server's and stores it. */
    private static UserInfoActivity openProfile() {
        UserInfoActivity screen = (UserInfoActivity) ProgramHost.open("user/info");
        ProgramHost.waitFor(() -> AccountManager.getInstance().getCachedUserInfo() != null);
        return screen;
    }

    private static JsonObject user() {
        return ProgramHost.store().user("token-u1001");
    }

    private static String field(String name) {
        // Gives null for a field the stored record lacks, so the waits below poll it until the
        // server has written the value.
        return user().has(name) ? user().get(name).getAsString() : null;
    }

    /** Hands the result of the activity the screen started last back to the screen. */
    private static Intent answer(Activity screen, int resultCode, Intent data) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // getNextStartedActivityForResult consumes the recorded start, so each answer pairs with
        // one click that started an activity. receiveResult then delivers the result under that
        // start's request code.
        Intent started = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(started, resultCode, data);
        return started;
    }

    @Test
    public void profileEditsReachTheServerAndMoveTheCompleteness() {
        UserInfoActivity screen = openProfile();
        View root = screen.getWindow().getDecorView();
        List<String> shown = ProgramHost.texts(root);
        // The first load shows the stored name, sex and birthday and a completeness of 50%; the
        // industry edit below moves it to 67%.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("老读者", "男", "1990-05-01", "资料完整度50%")));

        screen.findViewById(R.id.tv_name).performClick();
        Intent edit = answer(screen, Activity.RESULT_OK, new Intent().putExtra("name", "新读者"));
        // The name editor is opened with the current name as its name extra, and the result
        // carries the new name back.
        assertEquals("老读者", edit.getStringExtra("name"));
        ProgramHost.waitFor(() -> "新读者".equals(field("masterName")));

        ProgramHost.idle();
        screen.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        ProgramHost.waitFor(() -> "F".equals(field("sex")));

        ProgramHost.idle();
        screen.findViewById(R.id.tv_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        // The year wheel ends at the current year, not at 2100, the end the picker's Builder
        // defaults to, so the screen sets its own range.
        assertEquals(1900, year.getMinValue());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), year.getMaxValue());
        // NumberPicker.setValue does not fire the change listener, so the picker does not
        // recompute its month and day limits here; 15 is valid in any month anyway.
        year.setValue(1985);
        ((NumberPicker) wheels.getChildAt(1)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(15);
        // The month wheel is 1-based: returnData turns 6 into Calendar month 5 (June), so the
        // stored birthday reads 1985-06-15.
        picker.findViewById(R.id.ok).performClick();
        ProgramHost.waitFor(() -> "1985-06-15".equals(field("birthday")));

        // Industry: the editor lists the server's trades; back hands the chosen one to the profile.
        ProgramHost.idle();
        screen.findViewById(R.id.tv_industry).performClick();
        // peek leaves the start recorded, so answer() can consume it after the vocation editor has
        // run.
        Intent pick = Shadows.shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("is_trace", false));
        // The editor is started for real with the same intent, so it loads the trades from the
        // server.
        EditUserVocationActivity vocation = ProgramHost.start(EditUserVocationActivity.class, pick);
        RecyclerView rows = vocation.findViewById(R.id.recyclerView);
        EditUserVocationActivity.UserVocationFragment list = (EditUserVocationActivity.UserVocationFragment) vocation.getSupportFragmentManager().getFragments().get(0);
        // Waits for all five trades and for row 1 to be bound before clicking it.
        ProgramHost.waitFor(() -> list.getItems().size() == 5 && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Going back sets the editor's result. Because the editor was started apart from the
        // profile screen, its result code and intent are handed over by hand.
        vocation.onBackPressed();
        answer(screen, Shadows.shadowOf(vocation).getResultCode(), Shadows.shadowOf(vocation).getResultIntent());
        ProgramHost.waitFor(() -> "金融".equals(field("industry")));
        ProgramHost.waitFor(() -> "资料完整度67%".contentEquals(((TextView) screen.findViewById(R.id.tv_percent)).getText()));
        assertEquals("金融", AccountManager.getInstance().getCachedUserInfo().getIndustry());
        // Choosing an industry leaves the cached profession unset.
        assertEquals(null, AccountManager.getInstance().getCachedUserInfo().getProfession());
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        // Started without a name extra, so the field is empty when save, the top bar's right text,
        // is clicked. The editor must show the toast and stay open.
        EditUserNameActivity edit = ProgramHost.start(EditUserNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserNameActivity.class));
        edit.getTopBar().getRightTextView().performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theAvatarIsPickedWithPictureSelector() throws Exception {
        UserInfoActivity screen = openProfile();
        // Waits until the server has stored ossInfo for the user before the avatar flow begins.
        ProgramHost.waitFor(() -> user().has("ossInfo"));
        screen.findViewById(R.id.rl_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice must start PictureSelector with its CHOOSE_REQUEST code, which answer()
        // then uses to deliver the pick.
        assertEquals(PictureConfig.CHOOSE_REQUEST, Shadows.shadowOf(screen).peekNextStartedActivityForResult().requestCode);

        File image = File.createTempFile("avatar", ".jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 8x8 JPEG, so the bytes served later can be compared with the bytes written.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(image.toPath(), jpeg.toByteArray());
        LocalMedia media = new LocalMedia();
        // Only the compress path is set, so the upload this test waits for depends on the screen
        // reading that path from the result.
        media.setCompressPath(image.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        answer(screen, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The photo dialog must be closed once a picture comes back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The upload reaches the object store, updateAvatar the server, and its URL serves the image.
        ProgramHost.waitFor(() -> field("headImg") != null);
        // The assertion holds only if the bytes pass unchanged through the upload and the URL
        // stored in headImg.
        try (InputStream served = new URL(field("headImg")).openStream()) {
            assertArrayEquals(jpeg.toByteArray(), served.readAllBytes());
        }
    }

    @Test
    public void readHistoryListsTheReadArticlesLastReadFirst() {
        ReadHistoryActivity screen = (ReadHistoryActivity) ProgramHost.open("user/history");
        ReadHistoryActivity.ReadHistoryFragment list = (ReadHistoryActivity.ReadHistoryFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The reader has two read articles; item 0 must be 104, the one read last.
        ProgramHost.waitFor(() -> list.getItems().size() == 2);
        assertEquals("104", list.getItems().get(0).getItemId());
    }

    @Test
    public void suggestionsFollowTheNamePrefix() {
        // A bare BaseActivity hosts the fragment, so the suggestions are tested apart from any
        // search screen.
        BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
        SearchThinkFragment think = new SearchThinkFragment();
        // commitNow creates the fragment's view at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, think).commitNow();
        think.search("巴");
        RecyclerView rows = think.getView().findViewById(R.id.recyclerView);
        // Exactly one suggestion matches the one-character prefix; its text is then read from the
        // rows.
        ProgramHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ProgramHost.idle();
        assertTrue(ProgramHost.texts(rows).contains("巴菲特"));
    }
}

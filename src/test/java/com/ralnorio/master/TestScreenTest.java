/*
 * Drives the widgets on TestActivity: the follow counter, the share sheet and the login sheet.
 * click performs a click and then idles the main looper, so posted work, dialogs and toasts settle
 * before the assertions. shown rebuilds the counter's text by reading, through reflection, the
 * text of each entry in its glyphs list. The checks therefore test what the view draws, not the
 * number it holds.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ralnorio.master.widget.FollowNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    /** The counter rolls up to 10000, shown in 万, and no further. */
    @Test
    public void theCounterCountsAndAbbreviates() throws Exception {
        TestActivity screen = ProgramHost.start(TestActivity.class, null);
        FollowNumberView number = screen.findViewById(R.id.number);
        // The screen starts the counter at 9999.
        assertEquals("9999", shown(number));
        click(screen.findViewById(R.id.increment));
        // One increment reaches 10000, shown as 1.0万; the second is held at 10000, so one
        // decrement gives 9999 again.
        assertEquals("1.0万", shown(number));
        click(screen.findViewById(R.id.increment));
        click(screen.findViewById(R.id.decrement));
        assertEquals("9999", shown(number));
        // setNumber is not held to the increment's cap: 12450 is 1.245 ten-thousands, shown
        // rounded up to one decimal as 1.3万.
        number.setNumber(12450);
        assertEquals("1.3万", shown(number));
    }

    /** The share sheet calls ShareHelper, whose messages App shows; "more" hands the link to the system. */
    @Test
    public void theShareSheetSharesThroughShareHelper() {
        TestActivity screen = ProgramHost.start(TestActivity.class, null);
        click(screen.findViewById(R.id.share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_friend));
        // Without that app's package installed, this option only shows the install prompt.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Adding the package to the package manager makes the same tap report success.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.tencent.mm");
        click(screen.findViewById(R.id.share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_friend));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // With storage permissions granted, the share_qq option runs; its package is absent, so it
        // shows its own install prompt and also dismisses the sheet.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.share_qq));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        click(screen.findViewById(R.id.share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_more));
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        // share_more starts a chooser whose EXTRA_INTENT is the send intent carrying the text and
        // link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("推荐一个特别好的APP给你-【大佬说】，快去下载吧！ http://www.shareapp.example",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theStubLoginSheetOpens() {
        TestActivity screen = ProgramHost.start(TestActivity.class, null);
        click(screen.findViewById(R.id.bottom));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // texts collects the sheet's visible strings; the login label must be among them.
        assertTrue(ProgramHost.texts(sheet.getWindow().getDecorView()).contains("登录"));
    }

    private static void click(View view) {
        view.performClick();
        ProgramHost.idle();
    }

    @SuppressWarnings("unchecked")
    private static String shown(FollowNumberView view) throws ReflectiveOperationException {
        Field glyphs = FollowNumberView.class.getDeclaredField("glyphs");
        glyphs.setAccessible(true);
        StringBuilder text = new StringBuilder();
        for (Object glyph : (List<Object>) glyphs.get(view)) {
            Field t = glyph.getClass().getDeclaredField("text");
            t.setAccessible(true);
            text.append(t.get(glyph));
        }
        return text.toString();
    }
}

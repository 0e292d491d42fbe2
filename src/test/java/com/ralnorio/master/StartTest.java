/*
 * Checks start-up for the signed-in reader, the new-content dots on MainActivity's two tabs, and
 * route links opened through Navigator. isNew reads each NewIconTextView's iconVisible field by
 * reflection, so the checks see the view's own flag rather than its drawing. setUp only starts the
 * server; each test logs in and launches as it needs.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralnorio.base.AppContext;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.master.events.SubscribeEvent;
import com.ralnorio.master.widget.NewIconTextView;
import com.ralnorio.master.widget.TabSwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        ProgramHost.server();
    }

    @Test
    public void startsThroughTinkerAndAppToTheMainScreen() {
        ProgramHost.loginAsReader();
        Activity screen = ProgramHost.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof TinkerApp);
        // The runtime's Application is a TinkerApp, and AppContext hands out that same instance.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
        assertTrue(screen instanceof MainActivity);
        TabSwitchView tabs = screen.findViewById(R.id.tabs);
        assertEquals("言论", ((NewIconTextView) tabs.getTab(0)).getText().toString());
        assertEquals("大佬", ((NewIconTextView) tabs.getTab(1)).getText().toString());
        // The reader follows a master with articles not yet read on the server: tab 1 shows it.
        ProgramHost.waitFor(() -> isNew(tabs, 1));
        assertFalse(isNew(tabs, 0));

        // A follow event posted on the bus marks tab 0 as new; calling updateSpeechTab clears it
        // again.
        RxBus.getInstance().post(new SubscribeEvent("2", true));
        ProgramHost.idle();
        assertTrue(isNew(tabs, 0));
        ((MainActivity) screen).updateSpeechTab();
        assertFalse(isNew(tabs, 0));
    }

    @Test
    public void theDotOnTab1GoesWhenTheNewArticlesWereReadAndTheScreenComesBack() {
        ProgramHost.loginAsReader();
        // Built through a controller so the test can drive the lifecycle itself later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabSwitchView tabs = main.get().findViewById(R.id.tabs);
        ProgramHost.waitFor(() -> isNew(tabs, 1));
        // Masters 1 and 4 have articles the reader has not seen: their pages are opened.
        for (String id : new String[] {"1", "4"}) {
            Navigator.openMaster(main.get(), "master/detail?id=" + id);
            // Each master page is opened on top and taken with next; the wait for
            // lastViewArticleCount 6 makes sure the server recorded the visit before the next id.
            ProgramHost.next(main.get());
            ProgramHost.waitFor(() -> "6".equals(ProgramHost.store().user("token-u1001").getAsJsonObject("follows")
                    .getAsJsonObject(id).get("lastViewArticleCount").getAsString()));
        }
        // Reading alone does not clear the dot while the main screen stays as it is.
        assertTrue(isNew(tabs, 1));
        // Only coming back through restart, start and resume refreshes the dot.
        main.pause().stop().restart().start().resume();
        ProgramHost.waitFor(() -> !isNew(tabs, 1));
    }

    @Test
    public void aRouteOpensItsScreenWithTheQueryAsExtras() {
        ProgramHost.loginAsReader();
        Activity screen = ProgramHost.launch();
        // This route maps to MainActivity, with its query tab=1 carried as a string extra.
        Navigator.openMaster(screen, "home?tab=1");
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("tab"));

        Activity main = ProgramHost.start(MainActivity.class, opened);
        // Started with that intent, the main screen selects page 1 of the pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // An unknown route returns false.
        assertFalse(Navigator.openMaster(screen, "no/such/route"));
    }

    private static boolean isNew(TabSwitchView tabs, int position) {
        try {
            Field icon = NewIconTextView.class.getDeclaredField("iconVisible");
            icon.setAccessible(true);
            return icon.getBoolean(tabs.getTab(position));
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of reading as false.
            throw new AssertionError(e);
        }
    }
}

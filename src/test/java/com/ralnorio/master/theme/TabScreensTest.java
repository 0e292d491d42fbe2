/*
 * Robolectric tests put the home, discover and mine tab fragments, each on its own, into a bare
 * Host activity and check them against the stub server. host() hands the fragment to Host through
 * a static field, then builds and sets up the activity and idles, so the fragment's first requests
 * have gone out. The tests then wait on the fragments' item lists. themeFollow reads the reader's
 * theme follows from the server's store, so follow and unfollow clicks can be checked on the
 * server side.
 */
package com.ralnorio.master.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.home.fragment.TabDiscoverFragment;
import com.ralnorio.master.home.fragment.TabHomeFragment;
import com.ralnorio.master.home.fragment.TabMineFragment;
import com.ralnorio.master.master.events.ViewEvent;
import com.ralnorio.master.theme.fragment.ThemeFragment;
import com.ralnorio.master.theme.model.Theme;
import com.ralnorio.master.user.activity.KefuActivity;
import com.ralnorio.master.user.activity.UserThemeActivity;
import com.ralnorio.master.user.dialog.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The other version's home, discover and mine tabs and its themes feed, each held by a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {

    /** A screen that holds one fragment, as the other version's main screen held its tabs. */
    public static class Host extends BaseActivity {
        /**
         * Read in onCreate, so it must be set before the activity is built. Because it is static
         * and shared, only one Host can be set up at a time.
         */
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the views the fragment inflates take
            // it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container gets the id that the fragment code looks up as its container.
            container.setId(R.id.fragment_container);
            setContentView(container);
            // commitNow adds the fragment at once, so its view exists by the time setup returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, next).commitNow();
        }
    }

    @Before
    public void setUp() {
        ProgramHost.server();
    }

    private static <T extends Fragment> T host(T fragment) {
        Host.next = fragment;
        // setup takes the activity through create, start and resume, so the fragment's view is
        // live.
        Robolectric.buildActivity(Host.class).setup();
        ProgramHost.idle();
        return fragment;
    }

    private static JsonObject themeFollow(String id) {
        JsonObject follows = ProgramHost.store().user("token-u1001").getAsJsonObject("themeFollows");
        // Null when the user has no themeFollows object or has not followed that id; the tests
        // read null as "not followed".
        return follows == null ? null : follows.getAsJsonObject(id);
    }

    @Test
    public void theThemesFeedShowsTheFollowedThemesAndTheirArticlesPageByPage() {
        ProgramHost.loginAsReader();
        TabHomeFragment home = host(new TabHomeFragment());
        // The tab strip's texts in order; the first tab is "言论".
        List<String> tabs = ProgramHost.texts(home.getView().findViewById(R.id.tabLayout));
        assertEquals("言论", tabs.get(0));
        // Picking the "主题" tab moves the pager to page 1, whose fragment is the second child
        // fragment.
        ProgramHost.withText(home.getView(), "主题").performClick();
        ProgramHost.idle();
        ThemeFragment themes = (ThemeFragment) home.getChildFragmentManager().getFragments().get(1);
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // Ten items make one page of the feed.
        ProgramHost.waitFor(() -> themes.getItems().size() == 10);

        // The header: "添加", then the followed themes, last followed first.
        View header = (View) themes.getView().findViewById(R.id.more).getParent().getParent();
        RecyclerView strip = header.findViewById(R.id.recyclerView);
        // Three entries: "添加" plus the two followed themes.
        ProgramHost.waitFor(() -> strip.getAdapter().getItemCount() == 3);
        assertTrue(ProgramHost.texts(strip).contains("宏观周期"));

        // Newest first across both themes' masters (1, 2, 3, 6: 24 articles), ten a page.
        List<Theme> feed = themes.getItems();
        // The newest article of the feed heads it.
        assertEquals("302", feed.get(0).getId());
        // Each call with null loads one more page: 10, then 20, then the remaining 4 make 24.
        themes.onLoadMore(null);
        ProgramHost.waitFor(() -> themes.getItems().size() == 20);
        themes.onLoadMore(null);
        ProgramHost.waitFor(() -> themes.getItems().size() == 24);

        // A viewed article shows as read.
        String read = feed.get(0).getArticleSourceId();
        // A ViewEvent posted on RxBus for the first article marks it read. Its row is at adapter
        // position 1, after the header at 0.
        RxBus.getInstance().post(ViewEvent.of(read));
        ProgramHost.idle();
        RecyclerView list = themes.getView().findViewById(R.id.recyclerView);
        ProgramHost.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_content).isSelected());

        // A row opens its article in the program's article screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only asks to start an activity, so the intent is taken from the shadow and not
        // run.
        Intent article = Shadows.shadowOf(themes.getActivity()).getNextStartedActivity();
        assertEquals(SpeechDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(read, article.getStringExtra("article_id"));
    }

    @Test
    public void discoverFollowsAThemeAndOpensItsBanner() {
        ProgramHost.loginAsReader();
        TabDiscoverFragment discover = host(new TabDiscoverFragment());
        TabDiscoverFragment.TabDiscoverRefreshFragment list =
                (TabDiscoverFragment.TabDiscoverRefreshFragment) discover.getChildFragmentManager().getFragments().get(0);
        // Three themes on the discover list.
        ProgramHost.waitFor(() -> list.getItems().size() == 3);
        List<String> texts = ProgramHost.texts(list.getView());
        // The row shows its master count and master names as texts.
        assertTrue(texts.contains("共4位大佬"));
        assertTrue(texts.contains("达利欧、索罗斯"));
        assertEquals("科技创新", list.getItems().get(2).getName());

        // The reader follows 301: the row's button unfollows it on the server.
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Item 0 is theme 301, which the reader follows; its row is at adapter position 1, after
        // the header.
        assertTrue(list.getItems().get(0).isSubscribe());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_btn).performClick();
        ProgramHost.waitFor(() -> themeFollow("301") == null);
        // The list item's own flag is updated as well as the server's follow.
        assertFalse(list.getItems().get(0).isSubscribe());

        // The banner leads to its route.
        Activity host = discover.getActivity();
        // Pending work runs before the banner is looked up.
        ProgramHost.idle();
        View banner = discover.getView().findViewById(R.id.banner);
        banner.findViewById(R.id.item_img).performClick();
        // The banner's route opens the reader's theme screen.
        assertTrue(ProgramHost.next(host) instanceof UserThemeActivity);
    }

    @Test
    public void mineShowsTheProfileOrAsksToLogIn() {
        // No login in this test yet, so clicking the head shows the login dialog.
        TabMineFragment loggedOut = host(new TabMineFragment());
        loggedOut.getView().findViewById(R.id.head).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());

        ProgramHost.loginAsReader();
        // After login a new Host and a new fragment are set up, so the profile is loaded for the
        // logged-in reader.
        TabMineFragment mine = host(new TabMineFragment());
        ProgramHost.waitFor(() -> ProgramHost.texts(mine.getView()).contains("老读者"));
        assertTrue(ProgramHost.texts(mine.getView()).contains("追踪大佬的最新文章和言论"));
        mine.getView().findViewById(R.id.cl_kefu).performClick();
        // The customer service row opens KefuActivity.
        assertTrue(ProgramHost.next(mine.getActivity()) instanceof KefuActivity);
    }
}

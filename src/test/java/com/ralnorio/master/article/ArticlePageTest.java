/*
 * Hosts SpeechDetailFragment in a minimal BaseActivity and checks, for the reader and article 101,
 * the loaded page, the settings sheet's font size, read-aloud and note link, and the release of
 * the speech engine. One test walks these steps in order because they all reuse the sheet opened
 * by the more button and the same WebView and TextToSpeech instances.
 */
package com.ralnorio.master.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.SpeechDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The other version's article page (SpeechDetailFragment), which no screen of the program holds:
 * shown here in a plain host, for the reader, on the data file's article 101.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {
    /** The test's host of the page. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_single_fragment;
        }

        @Override
        protected void initViews() {
            // commitNow attaches the fragment synchronously, so the page exists by the time start
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, SpeechDetailFragment.newInstance(
                    new SpeechDetail("http://localhost/article/101.html", "101", "1"), true)).commitNow();
        }
    }

    private Host host;

    @Before
    public void setUp() {
        ProgramHost.server();
        ProgramHost.loginAsReader();
        host = ProgramHost.start(Host.class, null);
    }

    @Test
    public void pageShowsTheArticleAndItsSettingsReachFontReadAloudAndNote() {
        TextView title = host.findViewById(R.id.top_title);
        ProgramHost.waitFor(() -> title.getText().length() > 0);
        assertEquals("巴菲特：谈长期持有（1）", title.getText().toString());
        String url = Shadows.shadowOf((android.webkit.WebView) host.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL appends the font size and network state to the article's name: 101.html
        // becomes 101_2_0.html.
        assertEquals("the font size and network in the page's name", "http://localhost/article/101_2_0.html", url);

        host.findViewById(R.id.more).performClick();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.fontSize);
        // Child 4 of the font row is size 4: the preference is saved and the page is told through
        // a javascript: URL instead of being reloaded.
        sheet.getChildAt(4).performClick();
        assertEquals(4, ChatPreferences.getInstance().getFontSize());
        assertEquals("javascript:changeFontSize(4)", Shadows.shadowOf((android.webkit.WebView) host.findViewById(R.id.webView)).getLastLoadedUrl());

        TextView play = ShadowDialog.getLatestDialog().findViewById(R.id.play);
        // Idles so the speech engine finishes initialising before play is tapped.
        ProgramHost.idle();
        play.performClick();
        ShadowTextToSpeech speech = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // getLastSpokenText gives only the latest utterance; while it plays the button offers to
        // pause, and once idling has run it to the end the button offers to start again.
        assertEquals("title, then the text, a sentence each", "巴菲特在文中谈到谈长期持有。", speech.getLastSpokenText());
        assertEquals("暂停朗读", play.getText().toString());
        ProgramHost.idle();
        assertEquals("read to the end", "开始朗读", play.getText().toString());

        // The note opens on the reader's saved note of this article.
        ProgramHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.note).performClick();
        // The note lookup is asynchronous, so the test waits until an activity has been started;
        // its intent carries the article id and the saved note, and no new_content because nothing
        // was selected.
        ProgramHost.waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent write = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("101", write.getStringExtra("article_id"));
        assertEquals("长期持有要选好公司。", write.getStringExtra("content"));
        assertNull("nothing selected to add", write.getStringExtra("new_content"));

        // The page's view goes, as when the pager drops it: the speech engine is released.
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();
        // Removing the fragment destroys its view, and that shuts the TextToSpeech down.
        assertTrue(speech.isShutdown());
    }
}

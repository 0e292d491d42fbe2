/*
 * Robolectric tests drive the note editor and the note list against the stub server that
 * ProgramHost starts, and check every save or delete by reading the notes back from the server's
 * store. setUp starts the server, logs in the reader and launches the main screen before each
 * test. The first test runs one sequence in which each step depends on the last: write, list,
 * open, edit, delete twice. The second test checks when leaving the editor is held back by a
 * prompt. Both tests read server state only through the note helper.
 */
package com.ralnorio.master.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralnorio.base.Navigator;
import com.ralnorio.master.ProgramHost;
import com.ralnorio.master.R;
import com.ralnorio.master.note.model.NoteItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** note/write and note/list for the data file's reader, who has a note on article 101. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Main screen from setUp; the note list is opened by route from it, so it is the activity
     * whose next started screen is taken.
     */
    private Activity main;

    @Before
    public void setUp() {
        // The server is started first because logging in and launching both talk to it.
        ProgramHost.server();
        ProgramHost.loginAsReader();
        main = ProgramHost.launch();
    }

    @Test
    public void aNoteFromAnArticleIsListedEditedAndDeleted() {
        // As the article's note menu opens the editor: the old text, the selection appended.
        WriteNoteActivity write = ProgramHost.start(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("article_id", "102").putExtra("master_id", "1").putExtra("new_content", "摘录"));
        // With no "content" extra, the field holds only the "new_content" text.
        assertEquals("摘录", ((EditText) write.findViewById(R.id.content)).getText().toString());
        // The top bar's right text is the save action; saving goes through the server, so the test
        // waits on the store instead of asserting at once.
        write.getTopBar().getRightTextView().performClick();
        ProgramHost.waitFor(() -> note("102") != null);
        assertEquals("摘录", note("102"));

        Navigator.openMaster(main, "note/list");
        NoteListActivity screen = (NoteListActivity) ProgramHost.next(main);
        NoteListActivity.NoteListFragment fragment = (NoteListActivity.NoteListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Two notes: the reader's stored one on 101 and the one just saved on 102.
        ProgramHost.waitFor(() -> fragment.getItems().size() == 2);
        List<NoteItem> items = fragment.getItems();
        // The note saved in this test is the newest, so 102 sits at index 0 and 101 at index 1.
        assertEquals("last updated first", "102", items.get(0).getCommentArticleId());
        assertEquals("巴菲特：谈长期持有（1）", items.get(1).getTitle());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A note's article title opens that article's page on the server.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.article).performClick();
        assertEquals(ProgramHost.page("101"), Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("article_url"));
        // Pending UI work is run before the list is touched again.
        ProgramHost.idle();

        // Editing the older note saves it and moves it to the top.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.note).performClick();
        WriteNoteActivity edit = (WriteNoteActivity) ProgramHost.next(screen);
        EditText text = edit.findViewById(R.id.content);
        // The editor opened from the list shows the stored text, the same text the second test
        // expects to stay unsaved.
        assertEquals("长期持有要选好公司。", text.getText().toString());
        text.setText("改过的笔记");
        edit.getTopBar().getRightTextView().performClick();
        ProgramHost.waitFor(() -> "改过的笔记".equals(note("101")));
        // items was taken before the edit, so this wait relies on the fragment reordering that
        // same list object.
        ProgramHost.waitFor(() -> "101".equals(items.get(0).getCommentArticleId()));
        assertEquals("改过的笔记", items.get(0).getCommentContent());

        ProgramHost.idle();
        // After the move, position 0 holds note 101; the delete button only asks, and the dialog's
        // positive button does the delete.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.waitFor(() -> note("101") == null);
        // Only note 102 is left.
        assertEquals(1, items.size());

        // Deleting the last one leaves the empty view.
        ProgramHost.idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.waitFor(() -> note("102") == null);
        ProgramHost.idle();
        // texts gathers the visible strings under the list, where the empty view's message appears
        // once no rows remain.
        assertTrue(ProgramHost.texts(list).contains("还没有笔记"));
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        WriteNoteActivity write = ProgramHost.start(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("article_id", "101").putExtra("master_id", "1").putExtra("content", "旧"));
        // The shown text equals the "content" extra, so finish goes through and isFinishing is
        // true at once.
        write.finish();
        assertTrue("unchanged text leaves at once", write.isFinishing());

        WriteNoteActivity changed = ProgramHost.start(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("article_id", "101").putExtra("master_id", "1").putExtra("content", "旧").putExtra("new_content", "新"));
        // Here the "new_content" extra makes the text differ from the stored note, so finish is
        // held and a dialog asks first.
        changed.finish();
        ProgramHost.idle();
        assertFalse(changed.isFinishing());
        // "不保存" leaves without saving.
        ProgramHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不保存").performClick();
        ProgramHost.idle();
        assertTrue(changed.isFinishing());
        // The store still holds the reader's original note on 101.
        assertEquals("not saved", "长期持有要选好公司。", note("101"));
    }

    /** The reader's stored note on that article, or null. */
    private static String note(String articleId) {
        // Reads the notes array the server keeps for the user with token token-u1001. Each stored
        // note's commentArticleId is compared, and the content of the first match is returned.
        // Null means that article has no note, which the tests use to see a delete.
        JsonArray notes = ProgramHost.store().user("token-u1001").getAsJsonArray("notes");
        for (JsonElement note : notes) {
            if (note.getAsJsonObject().get("commentArticleId").getAsString().equals(articleId)) {
                return note.getAsJsonObject().get("commentContent").getAsString();
            }
        }
        return null;
    }
}

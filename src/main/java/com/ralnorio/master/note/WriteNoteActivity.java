/*
 * An editor for one article's note: it fills a text field from intent extras, saves through
 * NoteApi, and guards leaving with a prompt while the text differs from the last saved version.
 * originalContent is that baseline. save moves the baseline forward on success and broadcasts
 * NoteChangedEvent so the note list can update, while finish compares against it. The nested Alert
 * offers to save and exit or to exit without saving.
 */
package com.ralnorio.master.note;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.note.api.NoteApi;
import com.ralnorio.master.note.event.NoteChangedEvent;

@Router("note/write")
public class WriteNoteActivity extends BaseTopBarActivity {

    @BindView(R.id.content)
    EditText mContentView;

    private String articleId;
    private String masterId;
    /**
     * Baseline for unsaved-change checks; defaulted when the extra is missing so the comparison in
     * finish always has a non-null value.
     */
    private String originalContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_note;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setBackNavigation();
        setTopBarTitle("笔记");


        articleId = getIntent().getStringExtra("article_id");
        masterId = getIntent().getStringExtra("master_id");

        originalContent = getIntent().getStringExtra("content");
        String newContent = getIntent().getStringExtra("new_content");
        if (originalContent == null) {
            originalContent = "";
        }

        // new_content is appended to the saved text, which makes the field differ from the
        // baseline at once. With content "a" and new_content "b" the field shows "ab", so leaving
        // without saving prompts.
        String content = newContent == null ? originalContent : originalContent + newContent;
        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
            // Puts the cursor after the last character.
            mContentView.setSelection(mContentView.getText().length());
        }

        getTopBar().setRightText("保存", this::onSaveClick);
        getTopBar().getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.text_yellow));
    }

    final void onSaveClick(View view) {
        save(false);
    }

    private void save(boolean exitAfterSave) {
        // Captured before the request so the event and the new baseline use the text that was
        // actually sent, not later edits.
        String content = mContentView.getText().toString();
        NoteApi.getInstance().saveNote(articleId, masterId, content)
                .compose(Transformers.withLoadingAndToast(this))
                .compose(Transformers.withShowError(this))
                .subscribe(o -> {
                    showToast("保存成功");
                    RxBus.getInstance().post(new NoteChangedEvent(articleId, content));
                    originalContent = content;

                    if (exitAfterSave) {
                        // Calls the parent finish directly, bypassing the unsaved-text check.
                        super.finish();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void finish() {
        String content = mContentView.getText().toString();
        // Only an exact match with the last saved text closes without asking; any difference, even
        // whitespace, shows the Alert.
        if (content.equals(originalContent)) {
            super.finish();
        } else {
            Alert dialog = new Alert(this);
            // Alert is a Dialog, so the VdsAgent route is the one taken.
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }

        }
    }

    /**
     * Inner, not static, so its buttons can call save and WriteNoteActivity.super.finish on the
     * enclosing activity.
     */
    class Alert extends BaseBottomSheetDialog {

        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.ok)
        TextView mOkView;
        @BindView(R.id.cancel)
        TextView mCancelView;

        public Alert(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.dialog_default;
        }

        @Override
        protected void onDialogCreated(BaseBottomSheetDialog dialog) {
            super.onDialogCreated(dialog);
            mContent.setText("笔记还没有保存哦，是否保存？");
            mOkView.setText("保存");
            mCancelView.setText("不保存");
        }

        @OnClick(R.id.ok)
        public void onOkClick() {
            dismiss();
            save(true);
        }

        @OnClick(R.id.cancel)
        public void onCancelClick() {
            dismiss();
            // Goes to the parent finish so the unchanged check does not reopen this prompt.
            WriteNoteActivity.super.finish();
        }
    }
}

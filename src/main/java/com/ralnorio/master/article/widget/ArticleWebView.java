/*
 * Adds a two-item text selection menu to an observable web view: the note item hands the selected
 * text to an ArticleMenuListener, and the copy item puts it on the system clipboard. The listener
 * is read only when an item is picked, so it may be set at any time after construction; with no
 * listener the note item does nothing.
 */
package com.ralnorio.master.article.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.ralnorio.master.widget.ObservableWebView;

import java.util.Arrays;
import java.util.List;

public class ArticleWebView extends ObservableWebView {

    private ArticleMenuListener menuListener;

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The labels shown in the menu are also the keys compared in onActionSelected, so a
        // changed label must be changed in its equals check too.
        List<String> actionList = Arrays.asList("记笔记", "复制");
        setActionList(actionList);
        setActionSelectListener(new com.ralnorio.base.widget.webview.ActionSelectListener() {
            @Override
            public void onActionSelected(String action, String selectedText) {
                if ("记笔记".equals(action)) {
                    if (menuListener != null) {
                        // Posting defers the listener call to the view's message queue, so it runs
                        // after the selection callback has returned.
                        ArticleWebView.this.post(() -> menuListener.onNoteRequested(selectedText));
                    }
                }
                if ("复制".equals(action)) {
                    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (manager != null) {
                        // Only the selected text is stored as clip data; the first argument is
                        // just the clip's label.
                        manager.setPrimaryClip(ClipData.newPlainText("大佬说", selectedText));
                    }
                }
            }
        });
    }

    public void setOnArticleMenuClickListener(ArticleMenuListener listener) {
        menuListener = listener;
    }

    public interface ArticleMenuListener {
        void onNoteRequested(String selectedText);
    }
}

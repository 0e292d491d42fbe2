/*
 * Web view for articles that replaces the text-selection menu with two actions. The first action
 * forwards the selected text to an optional ArticleMenuListener, and the second copies the text to
 * the system clipboard. The listener can be set at any time after construction, because it is only
 * read when an action fires.
 */
package com.ralnorio.master.home.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.ralnorio.base.widget.webview.ActionSelectListener;
import com.ralnorio.master.widget.ObservableWebView;

import java.util.Arrays;

public class ArticleWebView extends ObservableWebView {

    private ArticleMenuListener menuClickListener;

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback below matches these labels by exact string, so a label renamed here must
        // also be renamed there.
        setActionList(Arrays.asList("记笔记", "复制"));
        setActionSelectListener(new ActionSelectListener() {
            @Override
            public void onActionSelected(String action, String text) {
                if ("记笔记".equals(action)) {
                    if (menuClickListener != null) {
                        // Posting runs the listener after the selection callback has returned.
                        // With no listener set, this action does nothing.
                        post(() -> menuClickListener.onMenuItemSelected(text));
                    }
                }
                if ("复制".equals(action)) {
                    // Uses the context captured from the constructor. The clipboard service can be
                    // absent, hence the null check, and the clip label is fixed.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService
                            (Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("大佬说", text));
                    }
                }
            }
        });
    }

    public void setOnArticleMenuClickListener(ArticleMenuListener listener) {
        this.menuClickListener = listener;
    }

    public interface ArticleMenuListener {
        void onMenuItemSelected(String text);
    }
}

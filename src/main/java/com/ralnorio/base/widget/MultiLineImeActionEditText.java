/*
 * An AppCompatEditText that shows a Done action, labelled "完成", on the soft keyboard even when the
 * field accepts multi-line input.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class MultiLineImeActionEditText extends AppCompatEditText {
    public MultiLineImeActionEditText(Context context) {
        super(context);
    }

    public MultiLineImeActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineImeActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // 多行输入时键盘也显示“完成”按钮
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // This is set after the superclass has filled outAttrs, so it wins. Assigning imeOptions
        // outright also drops every flag set before, including the no-enter-action flag that
        // multi-line text views add, which would otherwise replace the action button with a
        // newline key.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        outAttrs.actionLabel = "完成";
        return inputConnection;
    }
}

/*
 * TextView whose text from the layout is kept as a format template; setHighlightText fills its %s
 * and colours just the inserted value with text_yellow.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.ralnorio.base.R;

/**
 * A text whose layout text is a template with one "%s": setHighlightText puts a value there, in
 * the highlight colour.
 */
public class HighlightTextView extends AppCompatTextView {
    private final String template;

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so later setText calls, including setHighlightText's own, never change
        // the template.
        template = getText().toString();
    }

    public void setHighlightText(String highlight) {
        // E.g. "Hi %s!" with "Ann": start is 3, the text becomes "Hi Ann!", and the span covers 3
        // up to 6, end exclusive.
        int start = template.indexOf("%s");
        SpannableString text = new SpannableString(String.format(template, highlight));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_yellow)),
                start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}

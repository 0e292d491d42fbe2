/*
 * A text view on AppCompatTextView that adds no behaviour of its own; the shorter constructors
 * chain to the three-argument parent constructor with null attributes and a zero default style.
 */
package com.ralnorio.master.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AlignTextView extends AppCompatTextView {

    private Runnable pendingAction;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.ralnorio.master.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ralnorio.master.R;

/**
 * The hint at the right edge of an EasyPullLayout: it asks for a pull while the pull is short of
 * full, and tells that letting go opens the list once it is full.
 */
public class PullRightView extends AppCompatTextView {

    public PullRightView(Context context) {
        super(context);
    }

    public PullRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ready for a new pull. */
    public void activate() {
        // Same as animateToActive: only the text changes.
        animateToActive();
    }

    /** A pull short of full. */
    public void animateToActive() {
        // Sets the hint text only; nothing animates.
        setText(R.string.pull_right_more);
    }

    /** A full pull: letting go opens the list. */
    public void animateToRest() {
        // Sets the release text only; nothing animates.
        setText(R.string.pull_right_release);
    }
}

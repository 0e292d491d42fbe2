package com.ralnorio.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Slides a view up by the given offset while the soft keyboard covers the lower part of the
 * window, and back down when it closes.
 */
public class SoftInputHelper {
    private final View content;
    private final int slideOffset;
    private boolean slid;

    public SoftInputHelper(Activity activity, View content, int slideOffset) {
        this.content = content;
        this.slideOffset = slideOffset;
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayout(root));
    }

    private void onLayout(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // A keyboard takes more than a quarter of the window.
        boolean keyboardShown = root.getHeight() - visible.bottom > root.getHeight() / 4;
        // This runs on every layout, and the slide starts only when the state flips. On a 1920 px
        // window whose visible frame ends at 1100, 820 px are covered, more than 480, so the
        // keyboard counts as shown.
        if (keyboardShown != slid && content != null) {
            slid = keyboardShown;
            content.animate().translationY(keyboardShown ? -slideOffset : 0).setDuration(200).start();
        }
    }
}

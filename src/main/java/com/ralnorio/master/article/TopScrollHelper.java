package com.ralnorio.master.article;

import android.view.View;

/**
 * Slides the article's top bar up off the screen by its own height and back, as
 * ObservableWebView.BottomBarAnimator does for the bottom bar.
 */
public class TopScrollHelper {
    private final View view;
    private boolean hidden;

    public TopScrollHelper(View view) {
        this.view = view;
    }

    public void show() {
        // The flag keeps repeated calls from restarting the animation.
        if (hidden) {
            view.animate().translationY(0).setDuration(400).start();
            hidden = false;
        }
    }

    public void hide() {
        if (!hidden) {
            // The height is read at the moment of hiding; before layout it is 0, so the bar stays
            // put though marked hidden.
            view.animate().translationY(-view.getHeight()).setDuration(400).start();
            hidden = true;
        }
    }
}

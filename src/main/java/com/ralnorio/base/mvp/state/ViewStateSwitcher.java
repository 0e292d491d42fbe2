/*
 * Switches a screen between content, empty and loading states by setting the visibility of up to
 * three views, any of which may be null. Each show method decides what to hide from which views
 * exist. A missing empty or loading view therefore leaves the content visible rather than blanking
 * the screen. keepVisible only affects hideAll, and updateVisibility re-derives the content view's
 * visibility from the other two.
 */
package com.ralnorio.base.mvp.state;

import android.view.View;

/**
 * 视图状态切换器
 */

public class ViewStateSwitcher {

    private View contentView;
    private View emptyView;
    private View loadingView;
    private boolean keepVisible;

    public ViewStateSwitcher(View contentView, View emptyView, View loadingView) {
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    /**
     * With no loading view, the empty view is left as it was and only the content is made visible.
     */
    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without an empty view, this falls back to showing the content and leaves the loading view
     * untouched.
     */
    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showLoadingState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            // Content is hidden only if a loading view exists to take its place; otherwise it
            // stays visible so the screen is not blank.
            contentView.setVisibility(loadingView != null ? View.GONE : View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideAll() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            // keepVisible is false by default, so content is hidden here unless
            // setKeepVisible(true) was called first.
            contentView.setVisibility(keepVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateVisibility() {
        // Content is shown exactly when neither the empty view nor the loading view is currently
        // visible.
        if ((emptyView != null && emptyView.getVisibility() == View.VISIBLE)
                || (loadingView != null && loadingView.getVisibility() == View.VISIBLE)) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
    }
}

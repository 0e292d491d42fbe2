/*
 * Click listener that forwards each click to the RefreshPageView it was created for, calling its
 * onRetryClick, which starts a refresh.
 */
package com.ralnorio.base;

import android.view.View;

final class ErrorRetryListener implements View.OnClickListener {

    private final RefreshPageView page;

    private ErrorRetryListener(RefreshPageView page) {
        this.page = page;
    }

    public static View.OnClickListener create(RefreshPageView page) {
        return new ErrorRetryListener(page);
    }

    @Override
    public void onClick(View v) {
        page.onRetryClick(v);
    }
}

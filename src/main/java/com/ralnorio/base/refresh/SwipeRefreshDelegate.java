/*
 * RefreshDelegate backed by the support library's SwipeRefreshLayout, with its indicator tinted by
 * the base_color resource. It registers itself as the layout's listener and relays each swipe to
 * the stored RefreshListener, which may be null.
 */
package com.ralnorio.base.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.base.R;

/**
 * 刷新控件（支持 下拉刷新）
 */

public class SwipeRefreshDelegate implements SwipeRefreshLayout.OnRefreshListener, RefreshDelegate {

    private SwipeRefreshLayout refreshLayout;
    private RefreshListener listener;

    public SwipeRefreshDelegate(@NonNull Context context) {
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.base_color);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stopping also destroys the layout's drawing cache and clears any view animation on it;
        // starting only sets the flag.
        refreshLayout.setRefreshing(refreshing);
        if (!refreshing) {
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void addView2(View child) {
        refreshLayout.addView(child);
    }

    @Override
    public ViewGroup getRefreshView() {
        return refreshLayout;
    }

    @Override
    public void setOnRefreshListener(RefreshListener listener) {
        // Null is accepted and turns onRefresh into a no-op.
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}

/*
 * Wraps a caller-supplied content view in a FrameLayout that stacks, from bottom to top, the
 * content, an error view with a refresh button, a loading view, and an optional extra view from
 * createExtraView. The content sits inside a pull-to-refresh delegate unless useRefreshLayout is
 * overridden to return false. createView must run before the loading or refresh methods, because
 * it builds the views they touch. A refresh started through startRefresh, including one from the
 * error view's button, shows the loading view; otherwise setRefreshEnabled drives the delegate's
 * own indicator. Toast and loading-dialog calls pass straight to the MessageView callback.
 */
package com.ralnorio.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnorio.base.mvp.LoadingView;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.RefreshView;
import com.ralnorio.base.refresh.RefreshDelegate;
import com.ralnorio.base.refresh.RefreshDelegates;

public class RefreshPageView implements LoadingView, RefreshView, RefreshDelegate.RefreshListener {
    private final MessageView callback;
    private FrameLayout container;
    private RefreshDelegate refreshLayout;
    private View contentView;
    private View headerView;
    private View errorView;
    private View loadingView;
    private boolean extraHidden;
    /**
     * True only from startRefresh until the next setRefreshEnabled(false); it decides whether
     * loading state is shown by the loading view or by the delegate's indicator.
     */
    private boolean refreshing;
    Context context;

    public RefreshPageView(MessageView callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 释放工作放在这里
     */
    public void onDestroy() {

    }


    /**
     * Builds the layered container once, and later calls return that same container whatever
     * arguments they pass. A null view returns null and leaves container unset, so a later call
     * can still build it.
     */
    public View createView(View view, Bundle savedInstanceState) {
        if (container != null) {
            return container;
        }
        contentView = view;
        if (contentView == null) return null;
        container = new FrameLayout(context);
        // Inflated against the container to get its layout params but not attached; the children
        // are added further down in a fixed order.
        loadingView = LayoutInflater.from(context).inflate(R.layout.view_start_refresh, container, false);
        loadingView.setVisibility(View.GONE);
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error, container, false);
        errorView.findViewById(R.id.refresh).setOnClickListener(ErrorRetryListener.create(this));
        errorView.setVisibility(View.GONE);
        if (useRefreshLayout()) {
            refreshLayout = createRefreshLayout(container);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.addView2(contentView);
            // Only the delegate's view joins the container; the content view sits inside it.
            container.addView(refreshLayout.getRefreshView());
            headerView = createExtraView(LayoutInflater.from(context), refreshLayout.getRefreshView(), savedInstanceState);
        } else {
            container.addView(contentView);
            headerView = createExtraView(LayoutInflater.from(context), container, savedInstanceState);
        }
        // FrameLayout draws later children above earlier ones, so this order puts the error view,
        // then the loading view, then the extra view over the content.
        container.addView(errorView);
        container.addView(loadingView);
        if (headerView != null) {
            extraHidden = false;
            headerView.setVisibility(View.GONE);
            container.addView(headerView);
        }
        setPullRefreshEnabled(useRefreshLayout());

        return container;
    }

    void onRetryClick(View view) {
        startRefresh();
    }

    @NonNull
    protected RefreshDelegate createRefreshLayout(ViewGroup container) {
        return RefreshDelegates.create(context);
    }

    @Override
    public void onRefresh() {

    }

    public void stopRefresh() {
        setRefreshEnabled(false);
    }

    @Override
    public void showContent() {

    }

    public void startRefresh() {
        refreshing = true;
        setRefreshEnabled(true);
        onRefresh();
    }

    protected boolean useRefreshLayout() {
        return true;
    }

    /**
     * Has no effect when createView has not built a delegate.
     */
    public void setPullRefreshEnabled(boolean b) {
        if (refreshLayout != null) refreshLayout.setEnabled(b);
    }

    @Override
    public void setRefreshEnabled(boolean loading) {
        // Example: startRefresh sets refreshing and shows the loading view at full opacity.
        // stopRefresh then clears the flag and fades the view out over 300 ms before hiding it,
        // and a further stopRefresh falls through to the delegate branch.
        if (refreshing) {
            if (loading) {
                // a previous fade-out leaves the view transparent
                loadingView.setAlpha(1f);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                refreshing = false;
                loadingView.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Set to GONE after the fade so the transparent view no longer
                                // takes part in layout or receives touches.
                                loadingView.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }
        } else if (refreshLayout != null) {
            // Without the refreshing flag, the pull-to-refresh delegate shows loading state;
            // nothing happens when useRefreshLayout returned false and the delegate is null.
            refreshLayout.setRefreshing(loading);
        }
    }

    @Override
    public void finishRefresh() {

    }

    public View createExtraView(LayoutInflater inflater, @Nullable ViewGroup header, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * 扩展区域是否被隐藏
     */
    public boolean isExtraHidden() {
        return extraHidden;
    }


    @Override
    public void showToast(String toast) {
        callback.showToast(toast);
    }

    @Override
    public void showToastRes(int id) {
        callback.showToastRes(id);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        callback.setLoadingVisible(visible);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showUncancelableLoading() {
        callback.showUncancelableLoading();
    }

    @Override
    public boolean isLoadingShowing() {
        return callback.isLoadingShowing();
    }

    @Override
    public void dismissLoading() {
        callback.dismissLoading();
    }

    @Override
    public void showErrorToast(String toast) {
        callback.showErrorToast(toast);
    }
}

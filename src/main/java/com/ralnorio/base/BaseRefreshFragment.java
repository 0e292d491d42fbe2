package com.ralnorio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnorio.base.mvp.LoadingView;
import com.ralnorio.base.mvp.RefreshView;

/**
 * A fragment whose content RefreshPageView wraps: pull down to refresh, and a loading overlay
 * while reload() runs. Data views get a new first page through showData and further pages
 * through appendData.
 */
public class BaseRefreshFragment extends BaseFragment implements RefreshView, LoadingView {
    private RefreshPageView stateHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // The helper wraps the content view. Its refresh calls back into this fragment's
        // onRefresh(), and isRefreshable() decides whether the pull layout is used.
        stateHelper = new RefreshPageView(this, context) {
            @Override
            public void onRefresh() {
                BaseRefreshFragment.this.onRefresh();
            }

            @Override
            protected boolean useRefreshLayout() {
                return isRefreshable();
            }
        };
        // The view returned is the helper's wrapper, not the content view that super built.
        return stateHelper.createView(content, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so any load placed in onLazyLoad() repeats each time the
        // fragment comes back.
        onLazyLoad();
    }

    /** Runs each time the fragment shows; a subclass that loads on resume does it here. */
    public void onLazyLoad() {
    }

    /** Whether pulling the content down reloads it; false leaves the content without the pull. */
    protected boolean isRefreshable() {
        return true;
    }

    public RefreshPageView getStateHelper() {
        return stateHelper;
    }

    /** Loads afresh with the loading overlay: startRefresh, then onRefresh. */
    public void reload() {
        stateHelper.startRefresh();
    }

    /** Asks for the first page again; the subclass's work. */
    public void onRefresh() {
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Here "enabled" means loading: true starts the loading state and false ends it.
        setLoadingState(enabled);
    }

    /** Shows or ends the loading state: the overlay of a reload, else the pull indicator. */
    public void setLoadingState(boolean loading) {
        stateHelper.setRefreshEnabled(loading);
    }

    @Override
    public void finishRefresh() {
    }

    /** The loaded content shows: the loading state ends (callers call it once their data is in). */
    @Override
    public void showContent() {
        // Callers rely on this call to end the loading indicator.
        setLoadingState(false);
    }

    @Override
    public void showError() {
    }

    /** A new first page replaces the items. */
    public void showData(Object data) {
        setItems(data);
    }

    /** A further page is added after the items. */
    public void appendData(Object data) {
        addItems(data);
    }

    public void setItems(Object items) {
    }

    public void addItems(Object items) {
    }

    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void onDestroyView() {
        // The helper is released before super tears the view down.
        stateHelper.onDestroy();
        super.onDestroyView();
    }
}

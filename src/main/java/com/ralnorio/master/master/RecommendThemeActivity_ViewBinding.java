/*
 * Connects RecommendThemeActivity's annotated fields and click handlers to views under a root
 * view. The one-argument constructor uses the window's decor view as that root; the two-argument
 * one looks up each required view by id, assigns it to the activity and wires start and error-page
 * taps to onStartClick and onRetry through debouncing listeners. The two clicked views are also
 * kept here so unbind can detach their listeners after nulling the activity fields.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class RecommendThemeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RecommendThemeActivity target;

    private View startButtonView;
    private View errorPageView;

    @UiThread
    public RecommendThemeActivity_ViewBinding(RecommendThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendThemeActivity_ViewBinding(final RecommendThemeActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception if the id is absent under source; the quoted text
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'mStartBtn' and method 'onStartClick'");
        target.mStartBtn = view;
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorPage' and method 'onRetry'");
        target.mErrorPage = view;
        errorPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
        target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendThemeActivity target = this.target;
        // A repeated unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStartBtn = null;
        target.mErrorPage = null;
        target.mRefresh = null;

        startButtonView.setOnClickListener(null);
        startButtonView = null;
        errorPageView.setOnClickListener(null);
        errorPageView = null;
    }
}

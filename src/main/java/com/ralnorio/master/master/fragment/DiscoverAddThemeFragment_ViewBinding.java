/*
 * Binds DiscoverAddThemeFragment's recycler view from the given root view and clears it in unbind.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;

public class DiscoverAddThemeFragment_ViewBinding implements Unbinder {
    private DiscoverAddThemeFragment target;

    @UiThread
    public DiscoverAddThemeFragment_ViewBinding(DiscoverAddThemeFragment target, View source) {
        this.target = target;

        // Throws during binding if the view is missing or is not a SuperRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws; after the first call the fragment's recycler field is null.
        DiscoverAddThemeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Connects a SearchHistoryAdapter.ViewHolder to its name text view and routes clicks on the delete
 * view to onDeleteClick. The delete view has no holder field, so it is kept here for unbind to
 * detach its listener. unbind nulls name and removes the listener; a second call throws.
 */
package com.ralnorio.master.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.ViewHolder target;

    private View deleteView;

    @UiThread
    public SearchHistoryAdapter$ViewHolder_ViewBinding(final SearchHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if source has no TextView with the name id.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
        deleteView = view;
        // The debouncing listener drops rapid repeat clicks before calling the delete handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchHistoryAdapter.ViewHolder target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

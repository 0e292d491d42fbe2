/*
 * Binds DiscoverAddMasterFrament's category container from the given root view and clears it again
 * in unbind.
 */
package com.ralnorio.master.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class DiscoverAddMasterFrament_ViewBinding implements Unbinder {
    private DiscoverAddMasterFrament target;

    @UiThread
    public DiscoverAddMasterFrament_ViewBinding(DiscoverAddMasterFrament target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, during binding, and not later when the
        // categories are rendered.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverAddMasterFrament target = this.target;
        // Unbinding twice throws; after the first call the fragment's container field is null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlContent = null;
    }
}

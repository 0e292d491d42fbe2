/*
 * Looks up a FollowMasterAdapter row's avatar, name and new-article count views in the item view
 * and assigns them to the holder; unbind nulls them and rejects a second call. No click listener
 * is set here, since the holder wires its own item click.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class FollowMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FollowMasterAdapter.ViewHolder target;


    @UiThread
    public FollowMasterAdapter$ViewHolder_ViewBinding(final FollowMasterAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowMasterAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on a repeated call.
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.numberNew = null;
    }
}

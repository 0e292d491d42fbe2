/*
 * Wires a FollowMasterAdapter.ViewHolder to its row layout. The constructor fills the holder's
 * avatar, name and new-count views from the inflated row, and unbind releases them. It runs on the
 * UI thread, once per holder, and unbind may run only once.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class FollowMasterAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind, so null here means the bindings were already
     * cleared and a second unbind throws.
     */
    private FollowMasterAdapter.ViewHolder holder;

    @UiThread
    public FollowMasterAdapter$ViewHolder_ViewBinding(FollowMasterAdapter.ViewHolder holder, View source)
    {
        this.holder = holder;
        holder.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FollowMasterAdapter.ViewHolder holder = this.holder;
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.avatar = null;
        holder.name = null;
        holder.numberNew = null;
    }
}

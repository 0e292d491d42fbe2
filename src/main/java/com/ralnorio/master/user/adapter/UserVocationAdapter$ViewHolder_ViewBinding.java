/*
 * Binds a UserVocationAdapter.ViewHolder's name label and selection mark from the row layout.
 * unbind clears both fields and throws if it is called a second time.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserVocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UserVocationAdapter.ViewHolder target;

    @UiThread
    public UserVocationAdapter$ViewHolder_ViewBinding(UserVocationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both views are required, so the row layout must contain tv_name and iv_sel.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'mIvSel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVocationAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvSel = null;

    }
}

/*
 * Binds EditUserNameActivity's mTvName to the CellLayout with id tv_name, from the window's decor
 * view by default. unbind clears that field and the held target. A second unbind throws
 * IllegalStateException.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class EditUserNameActivity_ViewBinding implements Unbinder {
    private EditUserNameActivity target;

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", CellLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}

/*
 * Binds ModifyPasswordActivity's password cells, hint, forget link and ok view from a root view.
 * Taps on the forget link go to onForgetClick and taps on ok go to onOkClick, both through
 * debouncing listeners. unbind clears each field and removes both listeners, and it throws if the
 * binding was already cleared.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;
    /**
     * Kept with viewOk only to detach the click listeners in unbind.
     */
    private View viewForget;
    private View viewOk;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Searches from the decor view, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;
        // Throws naming the field when the id is missing or the view is not a CellLayout.
        target.mCellPassword = Utils.findRequiredViewAsType(source, R.id.cell_password, "field 'mCellPassword'", CellLayout.class);
        target.mCellNewPassword = Utils.findRequiredViewAsType(source, R.id.cell_new_password, "field 'mCellNewPassword'", CellLayout
                .class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        // The same view becomes mTvForget and the click source, so the cast and the listener refer
        // to one object.
        View forgetView = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onForgetClick'");
        target.mTvForget = Utils.castView(forgetView, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        this.viewForget = forgetView;
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgetClick();
            }
        });
        View okView = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onOkClick'");
        target.mOk = Utils.castView(okView, R.id.ok, "field 'mOk'", TextView.class);
        this.viewOk = okView;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that a repeat call fails at the null check instead of touching the
            // fields again.
            this.target = null;
            target.mCellPassword = null;
            target.mCellNewPassword = null;
            target.mTvHint = null;
            target.mTvForget = null;
            target.mOk = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // call into the activity.
            this.viewForget.setOnClickListener(null);
            this.viewForget = null;
            this.viewOk.setOnClickListener(null);
            this.viewOk = null;
        }
    }
}

/*
 * Connects FindPasswordActivity's annotated fields to views found under a root view. Taps on the
 * ok view go to onOkClick through Butter Knife's debouncing listener. unbind reverses this by
 * clearing every field and the listener, and it may run only once per binding.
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
import com.ralnorio.base.widget.HighlightTextView;
import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.master.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;
    /**
     * Kept only so unbind can remove the click listener from the ok view.
     */
    private View viewOk;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;
        // Throws with the quoted field description if the id is missing or the view has another
        // type.
        target.mTvFindTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_title, "field 'mTvFindTitle'", HighlightTextView.class);
        target.mBtSendCode = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'mBtSendCode'", SecurityCodeButton.class);
        target.mCellCode = Utils.findRequiredViewAsType(source, R.id.cell_code, "field 'mCellCode'", CellLayout.class);
        target.mCellPassword = Utils.findRequiredViewAsType(source, R.id.cell_password, "field 'mCellPassword'", CellLayout.class);
        // The ok view is looked up once and serves as both the mOk field and the click source.
        View view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onOkClick'");
        target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
        this.viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        if(target == null) {
            // A second unbind ends here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields so that a repeat call fails at the check above.
            this.target = null;
            target.mTvFindTitle = null;
            target.mBtSendCode = null;
            target.mCellCode = null;
            target.mCellPassword = null;
            target.mOk = null;
            target.mTvHint = null;
            this.viewOk.setOnClickListener(null);
            this.viewOk = null;
        }
    }
}

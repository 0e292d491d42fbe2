/*
 * Wires SetAccountActivity's five account cells to their fields and click handlers from a root
 * view. The phone cell calls onPhoneClick and the password cell calls onPsdClick. The Weibo,
 * Weixin and QQ cells all call otherLoginClick, which tells them apart by view id. unbind clears
 * the fields and listeners, and it throws if called twice.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class SetAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a second call.
     */
    private SetAccountActivity target;
    /**
     * These view references are held only so that unbind can remove their listeners.
     */
    private View viewPhone;
    private View viewPassword;
    private View viewWeibo;
    private View viewWeixin;
    private View viewQq;

    @UiThread
    public SetAccountActivity_ViewBinding(SetAccountActivity target) {
        // Uses the decor view as the root, so all five ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetAccountActivity_ViewBinding(final SetAccountActivity target, View source) {
        this.target = target;
        // Fails with an exception naming mClPhone if the id is absent; castView likewise fails if
        // the view is not a CellLayout.
        View phoneView = Utils.findRequiredView(source, R.id.cl_phone, "field 'mClPhone' and method 'onPhoneClick'");
        target.mClPhone = Utils.castView(phoneView, R.id.cl_phone, "field 'mClPhone'", CellLayout.class);
        this.viewPhone = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed in so onPhoneClick can read the Boolean tag set by
                // refreshBindings.
                target.onPhoneClick(v);
            }
        });
        View passwordView = Utils.findRequiredView(source, R.id.cl_password, "field 'mClPassword' and method 'onPsdClick'");
        target.mClPassword = Utils.castView(passwordView, R.id.cl_password, "field 'mClPassword'", CellLayout.class);
        this.viewPassword = passwordView;
        passwordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPsdClick();
            }
        });
        View weiboView = Utils.findRequiredView(source, R.id.cl_weibo, "field 'mClWeibo' and method 'otherLoginClick'");
        target.mClWeibo = Utils.castView(weiboView, R.id.cl_weibo, "field 'mClWeibo'", CellLayout.class);
        this.viewWeibo = weiboView;
        // Butter Knife's debouncing listener ignores further clicks until its reset is posted on
        // the main thread.
        weiboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler as the Weixin and QQ cells; otherLoginClick switches on v's id to
                // pick loginType.
                target.otherLoginClick(v);
            }
        });
        View weixinView = Utils.findRequiredView(source, R.id.cl_weixin, "field 'mClWeixin' and method 'otherLoginClick'");
        target.mClWeixin = Utils.castView(weixinView, R.id.cl_weixin, "field 'mClWeixin'", CellLayout.class);
        this.viewWeixin = weixinView;
        weixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.otherLoginClick(v);
            }
        });
        View qqView = Utils.findRequiredView(source, R.id.cl_qq, "field 'mClQq' and method 'otherLoginClick'");
        target.mClQq = Utils.castView(qqView, R.id.cl_qq, "field 'mClQq'", CellLayout.class);
        this.viewQq = qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.otherLoginClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetAccountActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields so that the check above catches a repeat call.
            this.target = null;
            target.mClPhone = null;
            target.mClPassword = null;
            target.mClWeibo = null;
            target.mClWeixin = null;
            target.mClQq = null;
            // Each listener is removed before its reference is dropped, so the cells stop calling
            // into the activity.
            this.viewPhone.setOnClickListener(null);
            this.viewPhone = null;
            this.viewPassword.setOnClickListener(null);
            this.viewPassword = null;
            this.viewWeibo.setOnClickListener(null);
            this.viewWeibo = null;
            this.viewWeixin.setOnClickListener(null);
            this.viewWeixin = null;
            this.viewQq.setOnClickListener(null);
            this.viewQq = null;
        }
    }
}

/*
 * Test screen whose click handlers, bound through TestActivity_ViewBinding, open a login bottom
 * sheet and a share dialog and step a FollowNumberView counter. When LoginDialog is created, it
 * supplies its layout and then sets a title, a back listener that routes to onBackClick, and a
 * visible back button. Its own login button is bound separately by its ViewBinding class.
 */
package com.ralnorio.master;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.widget.FollowNumberView;

/**
 *test activity
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.number)
    FollowNumberView mNumberView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick(R.id.weibo)
    public void onWeiboLogin() {
    }

    @OnClick(R.id.qq)
    public void onQQLogin() {
    }

    @OnClick(R.id.wechat)
    public void onWechatLogin() {
    }

    @OnClick(R.id.bottom)
    public void onBottomSheets() {
        // Each click builds a new dialog, so nothing from an earlier dialog is reused.
        new LoginDialog(this).show();
    }

    @OnClick(R.id.verifyFrame)
    public void onerifyFrame() {

    }

    @OnClick(R.id.share)
    public void share() {
        new ShareDialog(this).show();
    }

    @OnClick(R.id.decrement)
    public void decrement() {
        // The binding fills mNumberView before any click can arrive, and unbind sets it back to
        // null.
        mNumberView.decrement();
    }

    @OnClick(R.id.increment)
    public void increment() {
        mNumberView.increment();
    }

    static class LoginDialog extends BaseBottomSheetDialog {

        public LoginDialog(@NonNull Activity context) {
            super(context);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.dialog_login;
        }

        @Override
        protected void onDialogCreated(BaseBottomSheetDialog dialog) {
            super.onDialogCreated(dialog);
            setTitle("登录");
            // The listener is created for this dialog instance, so back clicks reach this dialog's
            // onBackClick.
            setBackClickListener(LoginDialogClickListener.create(this));
            setBackVisible(true);
        }

        void onBackClick(View view) {
            showTip("返回");
        }

        @OnClick(R.id.login)
        public void onLoginClick() {
            showTip("登录");
        }

    }
}

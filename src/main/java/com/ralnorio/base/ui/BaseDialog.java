/*
 * DialogFragment base that builds its dialog from a layout resource, binds views with ButterKnife
 * and provides the MessageView toasts and progress dialog. show and dismiss both use the
 * state-loss-tolerant fragment calls, so they work after the host has saved its state. The most
 * recently shown instance is held in a static weak reference, letting dismissCurrent close it from
 * anywhere without keeping it alive.
 */
package com.ralnorio.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.R;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.util.DialogUtils;
import com.ralnorio.base.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 弹框基类
 */

public class BaseDialog extends DialogFragment implements MessageView {

    private static WeakReference<BaseDialog> currentDialogRef;

    /**
     * Closes only the dialog most recently passed through show, and only while it is still added;
     * any exception is caught and printed.
     */
    public static void dismissCurrent() {
        try {
            BaseDialog baseDialog = currentDialogRef.get();
            if (baseDialog != null && baseDialog.isAdded()) {
                baseDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog progressDialog;

    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The toast and loading methods use this context, so the fragment must be attached before
        // they are called.
        this.context = activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    protected int getDialogStyle() {
        return R.style.custom_dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Content is set from getLayoutRes before ButterKnife binds, so the bound views exist;
        // onDialogCreated runs last, after binding.
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(getLayoutRes());
        ButterKnife.bind(this, dialog);
        onDialogCreated(dialog);
        return dialog;
    }

    protected void onDialogCreated(Dialog dialog) {
    }

    protected int getLayoutRes() {
        return 0;
    }

    public void show(FragmentManager manager) {
        if (!manager.isDestroyed()) {
            // Recorded before committing and replaced by each later show, so dismissCurrent always
            // targets the newest dialog.
            currentDialogRef = new WeakReference<BaseDialog>(this);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, "dialog");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void showToastRes(int resId) {
        ToastUtils.showToastResource(context, resId);
    }

    @Override
    public void setLoadingVisible(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        // If the dialog is already showing, nothing happens, so the cancelable flag of a visible
        // dialog is not changed.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(cancelable);
            VdsAgent.showDialog(progressDialog);
        }
    }

    @Override
    public void showUncancelableLoading() {
        // 以不可取消的方式显示加载框
        setLoadingVisible(false);
    }

    @Override
    public boolean isLoadingShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Dropped so the next setLoadingVisible creates a fresh dialog; if dismiss throws,
                // the old reference is kept.
                progressDialog = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showErrorToast(String msg) {
        DialogUtils.showMessage(context, msg);
    }
}

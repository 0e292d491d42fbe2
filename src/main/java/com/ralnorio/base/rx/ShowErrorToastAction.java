/*
 * Error callback that shows a throwable's message as a toast on the view.
 */
package com.ralnorio.base.rx;

import android.text.TextUtils;

import com.ralnorio.base.mvp.MessageView;

import rx.functions.Action1;

/**
 * 错误提示弹窗
 *
 */

public class ShowErrorToastAction implements Action1<Throwable> {

    private final MessageView view;

    public ShowErrorToastAction(MessageView view) {
        this.view = view;
    }

    public static ShowErrorToastAction of(MessageView view) {
        return new ShowErrorToastAction(view);
    }

    @Override
    public void call(Throwable throwable) {
        showToast(throwable);
    }

    public void showToast(Throwable result) {
        // Nothing is shown when the throwable, its message or the view is missing, or when the
        // message is empty.
        if (result != null && !TextUtils.isEmpty(result.getMessage()) && view != null) {
            view.showToast(result.getMessage());
        }
    }
}

/*
 * Wraps a stream so any error shows its message on the view and ends the refresh, while the error
 * still passes on to subscribers.
 */
package com.ralnorio.base.rx;

import com.ralnorio.base.mvp.RefreshView;

import rx.Observable;

/**
 * @program: RalnoRio
 * @description: 错误处理Transformer，展示错误信息并取消loading
 */

public class ErrorTransformer<T> implements Observable.Transformer<T, T> {
    private final RefreshView progressView;

    public ErrorTransformer(RefreshView progressView) {
        this.progressView = progressView;
    }

    public static <T> ErrorTransformer<T> of(RefreshView progressView) {
        return new ErrorTransformer<>(progressView);
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // doOnError only runs a side effect; it does not swallow the error.
        return observable.doOnError(this::handleError);
    }

    void handleError(Throwable e) {
        progressView.showToast(e.getMessage());
        progressView.finishRefresh();
    }
}

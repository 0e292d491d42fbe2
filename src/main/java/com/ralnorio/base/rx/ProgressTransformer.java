/*
 * Turns the view's refresh indicator on when the transformer is applied and off again when the
 * stream ends by error or by completion.
 */
package com.ralnorio.base.rx;

import com.ralnorio.base.mvp.RefreshView;

import rx.Observable;

/**
 * @program: RalnoRio
 * @description: 用于内容加载的Transformer
 */

public class ProgressTransformer<T> implements Observable.Transformer<T, T> {
    private final RefreshView progressView;

    public ProgressTransformer(RefreshView progressView) {
        this.progressView = progressView;
    }

    public static <T> ProgressTransformer<T> of(RefreshView progressView) {
        return new ProgressTransformer<>(progressView);
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Runs when compose is called, before anyone subscribes, not at subscription time.
        progressView.setRefreshEnabled(true);
        // An unsubscribe with neither error nor completion leaves the indicator on.
        return observable.doOnError(this::hideProgressOnError).doOnCompleted(this::hideProgressOnComplete);
    }

    void hideProgressOnError(Throwable e) {
        progressView.setRefreshEnabled(false);
    }

    void hideProgressOnComplete() {
        progressView.setRefreshEnabled(false);
    }
}

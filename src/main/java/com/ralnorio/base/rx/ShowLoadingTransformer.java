/*
 * Shows a blocking loading dialog when applied and dismisses it when the stream errors, completes
 * or is unsubscribed.
 */
package com.ralnorio.base.rx;

import com.ralnorio.base.mvp.MessageView;

import rx.Observable;

/**
 * @program: RalnoRio
 * @description: 显示loading的transformer
 */

public class ShowLoadingTransformer<T> implements Observable.Transformer<T, T> {
    private final MessageView view;

    public ShowLoadingTransformer(MessageView view) {
        this.view = view;
    }

    public static <T> ShowLoadingTransformer<T> of(MessageView view) {
        return new ShowLoadingTransformer<>(view);
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Called at compose time, so the dialog appears before subscription.
        view.showUncancelableLoading();
        // The unsubscribe hook covers cancellation, where neither error nor completion fires.
        return observable.doOnUnsubscribe(view::dismissLoading).doOnError(this::handleError).doOnCompleted(view::dismissLoading);
    }

    void handleError(Throwable e) {
        view.dismissLoading();
    }
}

/*
 * Static factories that bundle the rx transformers into ready chains for a view: each combination
 * attaches error feedback and a loading or refresh indicator, then moves delivery to the main
 * thread, while the ApiResponse variants drop unsuccessful responses.
 */
package com.ralnorio.base.rx;

import android.support.annotation.NonNull;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.RefreshView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 统一转换接口
 *
 */

public class Transformers {

    public static <T> Observable.Transformer<T, T> observeOnMain() {
        // Only changes the thread downstream of this point; the subscription thread is untouched.
        return tObservable -> tObservable.observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> Observable.Transformer<T, T> withErrorAndLoading(@NonNull RefreshView view) {
        // ErrorTransformer shows the message and ends the refresh, and the loading dialog is shown
        // right away when this chain is composed.
        return tObservable -> tObservable
                .compose(ErrorTransformer.of(view))
                .compose(ShowLoadingTransformer.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> withToastAndProgress(@NonNull RefreshView view) {
        // The toast action runs on error before ProgressTransformer turns the refresh indicator
        // off.
        return tObservable -> tObservable
                .doOnError(ShowErrorToastAction.of(view))
                .compose(ProgressTransformer.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> withErrorAndProgress(@NonNull RefreshView view) {
        return tObservable -> tObservable
                .compose(ErrorTransformer.of(view))
                .compose(ProgressTransformer.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> withToast(@NonNull MessageView view) {
        // Errors are only observed here; they still reach the subscriber.
        return tObservable -> tObservable
                .doOnError(ShowErrorToastAction.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> withLoadingAndToast(@NonNull MessageView view) {
        return tObservable -> tObservable
                .doOnError(ShowErrorToastAction.of(view))
                .compose(ShowLoadingTransformer.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> withLoading(@NonNull MessageView view) {
        return tObservable -> tObservable
                .compose(ShowLoadingTransformer.of(view))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T extends ApiResponse> Observable.Transformer<T, T> unwrapResponse() {
        // Drops every response whose isSuccess is false without notifying the view; only
        // successful ones reach the subscriber.
        return tObservable -> tObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> data.isSuccess());
    }

    public static <T extends ApiResponse> Observable.Transformer<T, T> withShowError(@NonNull MessageView progressView) {
        return tObservable -> tObservable
                .doOnNext(response -> {
                    // An unsuccessful response shows its message as an error toast and is then
                    // dropped by the filter, so the subscriber never sees it.
                    if (response != null && !response.isSuccess()) {
                        progressView.showErrorToast(response.getMessage());
                    }
                })
                .filter(data -> data.isSuccess());
    }

    public static <T extends ApiResponse> Observable.Transformer<T, T> withShowData(@NonNull MessageView progressView) {
        return tObservable -> tObservable
                .doOnNext(response -> {
                    // Same flow as withShowError, but the failure message goes through showToast
                    // instead of showErrorToast.
                    if (response != null && !response.isSuccess()) {
                        progressView.showToast(response.getMessage());
                    }
                })
                .filter(data -> data.isSuccess());
    }
}

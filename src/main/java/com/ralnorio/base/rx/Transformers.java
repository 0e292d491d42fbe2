package com.ralnorio.base.rx;

import android.support.annotation.NonNull;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.RefreshView;

import rx.Observable;

/**
 * 统一转换接口
 *
 */

public class Transformers {

    public static <T> Observable.Transformer<T, T> observeOnMain() {
        return tObservable -> tObservable.n(Observable.c());
    }


    /**
     * Error handling is composed before loading, so both react to the same upstream error.
     */
    public static <T> Observable.Transformer<T, T> withErrorAndLoading(@NonNull RefreshView view) {
        return _mVoiceTio -> _mVoiceTio
                .compose(ErrorTransformer.of(view))
                .compose(ShowLoadingTransformer.of(view))
                .n(Observable.c());
    }

    public static <T> Observable.Transformer<T, T> withToastAndProgress(@NonNull RefreshView view) {
        return _mTio -> _mTio
                .b(ShowErrorToastAction.of(view))
                .compose(ProgressTransformer.of(view))
                .n(Observable.c());
    }

    public static <T> Observable.Transformer<T, T> withErrorAndProgress(@NonNull RefreshView view) {
        return _mTio -> _mTio
                .compose(ErrorTransformer.of(view))
                .compose(ProgressTransformer.of(view))
                .n(Observable.c());
    }

    public static <T> Observable.Transformer<T, T> withToast(@NonNull MessageView view) {
        return tObservable -> tObservable
                .b(ShowErrorToastAction.of(view))
                .n(Observable.c());
    }

    public static <T> Observable.Transformer<T, T> withLoadingAndToast(@NonNull MessageView view) {
        return tObservable -> tObservable
                .b(ShowErrorToastAction.of(view))
                .compose(ShowLoadingTransformer.of(view))
                .n(Observable.c());
    }

    public static <T> Observable.Transformer<T, T> withLoading(@NonNull MessageView view) {
        return tObservable -> tObservable
                .compose(ShowLoadingTransformer.of(view))
                .n(Observable.c());
    }

    /**
     * Responses whose isSuccess is false are dropped from the stream, not reported as errors.
     */
    public static <T extends ApiResponse> Observable.Transformer<T, T> unwrapResponse() {
        return Observable -> Observable
                .n(Observable.c())
                .l(data -> data.isSuccess());
    }

    public static <T extends ApiResponse> Observable.Transformer<T, T> withShowError(@NonNull MessageView progressView) {
        return Observable -> Observable
                .c(response -> {
                    // Null or successful responses show nothing; the following isSuccess filter
                    // would still fail on a null response.
                    if (response != null && !response.isSuccess()) {
                        progressView.showErrorToast(response.getMessage());
                    }
                })
                .l(data -> data.isSuccess());
    }

    /**
     * Same as withShowError, but the failure message goes through showToast instead of
     * showErrorToast.
     */
    public static <T extends ApiResponse> Observable.Transformer<T, T> withShowData(@NonNull MessageView progressView) {
        return Observable -> Observable
                .c(response -> {
                    if (response != null && !response.isSuccess()) {
                        progressView.showToast(response.getMessage());
                    }
                })
                .l(data -> data.isSuccess());
    }
}

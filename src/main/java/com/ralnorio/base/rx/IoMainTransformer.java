/*
 * Moves subscription and unsubscription work onto the IO scheduler and delivers results on the
 * Android main thread.
 */
package com.ralnorio.base.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 统一线程处理
 */

public class IoMainTransformer<T> implements Observable.Transformer<T, T> {
    public static <T> IoMainTransformer<T> create() {
        return new IoMainTransformer<>();
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }
}

/*
 * Keeps a single view set by attachView and cleared by detachView; getView returns null before
 * attaching and after detaching.
 */
package com.ralnorio.base.presenter;

import com.ralnorio.base.mvp.MessageView;

/**
 * @program: RalnoRio
 * @description: Presenter基类
 */

public class BasePresenter<V extends MessageView> implements Presenter<V> {
    private V view;

    @Override
    public void attachView(V mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}

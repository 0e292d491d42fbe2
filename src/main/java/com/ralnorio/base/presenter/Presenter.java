/*
 * Contract for binding a presenter to a view and later releasing it.
 */
package com.ralnorio.base.presenter;

import com.ralnorio.base.mvp.MessageView;

public interface Presenter<V extends MessageView> {

    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解除绑定View
     */
    void detachView();
}

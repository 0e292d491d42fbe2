package com.ralnorio.base.mvp;

import rx.o;

/**
 * 定义事件订阅可取消订阅行为的接口类
 */

public interface Subscribable {

    void unsubscribe();

    void subscribe(o subscriber);

    boolean isSubscribed();
}

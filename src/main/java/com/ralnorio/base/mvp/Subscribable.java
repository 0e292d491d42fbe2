/*
 * Contract for holding an RxJava Subscription, checking it and unsubscribing.
 */
package com.ralnorio.base.mvp;

import rx.Subscription;

/**
 * 定义事件订阅可取消订阅行为的接口类
 */

public interface Subscribable {

    void unsubscribe();

    void subscribe(Subscription subscriber);

    boolean isSubscribed();
}

/*
 * Gathers Rx subscriptions in one composite so that detaching the view cancels all of them before
 * the view reference is cleared.
 */
package com.ralnorio.base.presenter;

import com.ralnorio.base.mvp.MessageView;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public class RxPresenter<V extends MessageView> extends BasePresenter<V> {

    protected CompositeSubscription subscriptions;

    /**
     * 取消注册的事件
     */
    public void unsubscribe() {
        // 保证该方法被调用后，仍然可用
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // A cancelled composite would cancel anything added to it later, so it is dropped and
            // addSubscription builds a fresh one.
            subscriptions = null;
        }
    }

    /**
     * 添加Rx订阅
     */
    public void addSubscription(Subscription subscription) {
        // 保证该方法在使用前，已经初始化
        if (this.subscriptions == null || this.subscriptions.isUnsubscribed()) {
            this.subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public boolean isSubscribed() {
        // False both before the first add and after unsubscribe has set the field to null.
        return subscriptions != null && !this.subscriptions.isUnsubscribed();
    }

    @Override
    public void detachView() {
        unsubscribe();
        super.detachView();
    }
}

/*
 * In-process event bus: post pushes any object into one shared subject, and subscribers pick
 * events out of it by class.
 */
package com.ralnorio.base.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * @program: RalnoRio
 * @description: RxBus 消息总线
 */

public class RxBus {
    /**
     * volatile makes the double-checked lazy setup in getInstance publish a fully built instance.
     */
    private static volatile RxBus instance;
    private final Subject<Object, Object> subject;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public RxBus() {
        // Wrapping the PublishSubject serializes onNext calls from several threads; subscribers
        // get only events posted after they subscribe.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * 发送一个事件。其他地方使用 RxBus()..toObservable(eventClass)订阅相同eventClass，就可以收到消息，其中eventClass是自定义的一个事件类.
     */

    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 返回指定类型的被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }


    public Observable<Object> getObservable() {
        return subject;
    }


}

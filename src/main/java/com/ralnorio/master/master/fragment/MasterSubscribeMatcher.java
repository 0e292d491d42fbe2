/*
 * Keeps a Master only when its id equals the event's source id and its subscribe flag still
 * differs from the event's.
 */
package com.ralnorio.master.master.fragment;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.events.SubscribeEvent;

import rx.functions.Func1;

final class MasterSubscribeMatcher implements Func1 {

    private final SubscribeEvent event;

    private MasterSubscribeMatcher(SubscribeEvent event) {
        this.event = event;
    }

    public static Func1 create(SubscribeEvent event) {
        return new MasterSubscribeMatcher(event);
    }

    @Override
    public Object call(Object o) {
        Master master = (Master) o;
        // Masters already in the event's state are dropped, so they trigger no adapter refresh;
        // for example, an event with subscribed=true leaves an already subscribed master alone.
        return StringUtils.equals(master.getId(), event.sourceId)
                && master.isSubscribe() != event.subscribed;
    }
}

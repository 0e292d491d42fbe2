/*
 * UnreadCountChangeListener tied to one MainActivity that passes each new unread count unchanged
 * to its updateUnreadCount. The activity stays reachable for as long as this listener is
 * registered.
 */
package com.ralnorio.master;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

final class UnreadCountListener implements UnreadCountChangeListener {
    private final MainActivity activity;

    private UnreadCountListener(MainActivity activity) {
        this.activity = activity;
    }

    public static UnreadCountChangeListener create(MainActivity activity) {
        return new UnreadCountListener(activity);
    }

    @Override
    public void onUnreadCountChange(int count) {
        activity.updateUnreadCount( count);
    }
}

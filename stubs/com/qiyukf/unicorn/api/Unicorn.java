/*
 * Stand-in for the Qiyu Unicorn customer-service SDK, which no registry serves; the chat service
 * itself is not rebuilt. It keeps the user info it is given and the unread-count listeners, and
 * has no messages: the unread count stays 0. The service counts as available once init has run;
 * opening it records the consultation source instead of a chat screen.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static Context context;
    private static YSFUserInfo userInfo;
    private static ConsultSource openedSource;
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static void init(Context appContext) {
        context = appContext;
    }

    public static boolean isServiceAvailable() {
        return context != null;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context from, String title, ConsultSource source) {
        openedSource = source;
    }

    /**
     * Listeners are kept but never called, since the count never changes.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static UnicornMessage queryLastMessage() {
        return null;
    }

    public static void logout() {
        userInfo = null;
    }
}

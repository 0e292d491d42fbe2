package com.ralnorio.push.core.callback;

/**
 * The app's answer to each push event that reaches its receiver.
 */
public interface PushCallback {
    int TYPE_MESSAGE = 1;
    int TYPE_NOTIFICATION = 2;
    int TYPE_NOTIFICATION_CLICK = 3;
    int TYPE_COMMAND_RESULT = 4;

    /**
     * @param type    one of the TYPE_ constants
     * @param content the message's extra data, or for a command result its type and result code,
     *                as "type:code"
     * @return whether the app handled the event
     */
    boolean onPushEvent(int type, String content);
}

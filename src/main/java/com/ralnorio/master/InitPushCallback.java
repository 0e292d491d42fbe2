/*
 * Stateless singleton PushCallback that passes every push event's type and content to the static
 * App.onPushEvent and returns its boolean unchanged.
 */
package com.ralnorio.master;

import com.ralnorio.push.core.callback.PushCallback;

final class InitPushCallback implements PushCallback {
    private final static InitPushCallback INSTANCE = new InitPushCallback();

    private InitPushCallback() {
    }

    public static PushCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onPushEvent(int type, String content) {
        return App.onPushEvent( type, content);
    }
}

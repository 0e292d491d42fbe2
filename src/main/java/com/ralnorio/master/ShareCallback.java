/*
 * Stateless singleton ShareHelper.MessageCallback that forwards each message string unchanged to
 * the static App.onShareMessage. Because one instance is shared, it keeps no per-call state.
 */
package com.ralnorio.master;

import com.ralnorio.share.ShareHelper;

final class ShareCallback implements ShareHelper.MessageCallback {
    private final static ShareCallback INSTANCE = new ShareCallback();

    private ShareCallback() {
    }

    public static ShareHelper.MessageCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onMessage(String message) {
        App.onShareMessage( message);
    }
}

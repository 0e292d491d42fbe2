/*
 * Turns the local broadcasts PushDispatcher sends into calls on the PushCallback that
 * PushManager.init stored, choosing the event type by the intent's action. A command result is
 * passed on as its type and result code joined by a colon; the three message actions pass on the
 * message's extra text. A broadcast is ignored while no callback is stored, when it has no action,
 * or when its action is unknown.
 */
package com.ralnorio.push.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnorio.push.core.callback.PushCallback;
import com.ralnorio.push.core.entity.OnePushCommand;
import com.ralnorio.push.core.entity.OnePushMsg;
import com.ralnorio.push.core.manager.PushManager;

/**
 * The app's receiver for what PushDispatcher sends: each event goes to the app's PushCallback
 * with its type and content.
 */
public class BaseOnePushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushCallback callback = PushManager.getInstance().getCallback();
        if (callback == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "com.peng.one.push.ACTION_RECEIVE_COMMAND_RESULT": {
                OnePushCommand command = intent.getParcelableExtra(BroadcastSender.EXTRA_DATA);
                // For example, a register result with RESULT_OK reaches the callback as
                // "2021:200".
                callback.onPushEvent(PushCallback.TYPE_COMMAND_RESULT, command.getType() + ":" + command.getResultCode());
                break;
            }
            case "com.peng.one.push.ACTION_RECEIVE_MESSAGE":
                callback.onPushEvent(PushCallback.TYPE_MESSAGE, message(intent).getExtraMsg());
                break;
            case "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION":
                callback.onPushEvent(PushCallback.TYPE_NOTIFICATION, message(intent).getExtraMsg());
                break;
            case "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK":
                callback.onPushEvent(PushCallback.TYPE_NOTIFICATION_CLICK, message(intent).getExtraMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Message, notification and click intents all carry an OnePushMsg under the same extra key.
     */
    private static OnePushMsg message(Intent intent) {
        return intent.getParcelableExtra(BroadcastSender.EXTRA_DATA);
    }
}

package com.ralnorio.push.core.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends a push event inside the app, where OnePush.init registered the app's receiver.
 */
public class BroadcastSender {
    public static final String EXTRA_DATA = "push_data";

    public static void send(Context context, String action, Parcelable data) {
        Intent intent = new Intent(action);
        // Receivers read the payload back under EXTRA_DATA.
        intent.putExtra(EXTRA_DATA, data);
        // LocalBroadcastManager delivers only within this process, and only to receivers
        // registered with it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

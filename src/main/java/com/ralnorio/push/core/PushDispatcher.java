/*
 * Turns push channel events into app broadcasts. Each public method wraps its arguments in an
 * OnePushCommand or OnePushMsg and passes it, with one of four action strings, to BroadcastSender.
 * The on* methods adapt a channel's argument order to the send* methods, which set the field order
 * of each parcel. The action strings match the filter OnePush.init registers.
 */
package com.ralnorio.push.core;

import android.content.Context;
import android.os.Parcelable;

import com.ralnorio.push.core.entity.OnePushCommand;
import com.ralnorio.push.core.entity.OnePushMsg;
import com.ralnorio.push.core.receiver.BroadcastSender;

import java.util.Map;

public class PushDispatcher {
    private final static String TAG = "OneRepeater";

    /**
     * 发送命令结果
     *
     * @param context      上下文
     * @param type         命令类型
     * @param resultCode   结果码
     * @param clientId     ClientID
     * @param appId        appId
     * @param commandValue 命令相关值
     */
    public static void sendCommandResult(Context context, int type, int resultCode, String clientId, String appId, String commandValue) {
        sendBroadcast(context, "com.peng.one.push.ACTION_RECEIVE_COMMAND_RESULT",
                new OnePushCommand(type, resultCode, clientId, appId, commandValue));
    }

    /**
     * 发送透传消息
     */
    public static void sendMessage(Context context, String channelId, String msgContent, Map<String, String> otherDataMap) {
        // Pass-through messages have type 0 and null title and content; channelId goes in the
        // fourth slot and the message text in the fifth.
        sendBroadcast(context, "com.peng.one.push.ACTION_RECEIVE_MESSAGE",
                new OnePushMsg(0, null, null, channelId, msgContent, otherDataMap));
    }

    /**
     * 发送用户和通知有交互消息
     */
    public static void sendNotificationClick(Context context, int type, String title, String content, String extraData, Map<String, String> otherDataMap) {
        // Clicks and arrivals build the same OnePushMsg layout and differ only in action, with the
        // fourth slot null and extraData in the fifth.
        sendBroadcast(context, "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK",
                new OnePushMsg(type, title, content, null, extraData, otherDataMap));
    }

    /**
     * 发送通知消息
     */
    public static void sendNotification(Context context, int type, String title, String content, String extraData, Map<String, String> otherDataMap) {
        sendBroadcast(context, "com.peng.one.push.ACTION_RECEIVE_NOTIFICATION",
                new OnePushMsg(type, title, content, null, extraData, otherDataMap));
    }

    /**
     * A channel's pass-through message: its content is the message content the app reads, its
     * description takes the other slot.
     */
    public static void onPassThroughMessage(Context context, String content, String description, Map<String, String> extra) {
        // description goes into the channelId slot and content into the message content.
        sendMessage(context, description, content, extra);
    }

    public static void onNotificationClicked(Context context, int notifyId, String title, String description, String content, Map<String, String> extra) {
        // notifyId becomes the type, description becomes the message content and content becomes
        // extraData; onNotificationArrived maps them the same way.
        sendNotificationClick(context, notifyId, title, description, content, extra);
    }

    public static void onNotificationArrived(Context context, int notifyId, String title, String description, String content, Map<String, String> extra) {
        sendNotification(context, notifyId, title, description, content, extra);
    }

    public static void onCommandResult(Context context, int type, int resultCode, String token, String extraMsg, String error) {
        // token fills clientId, extraMsg fills appId and error fills commandValue.
        sendCommandResult(context, type, resultCode, token, extraMsg, error);
    }

    private static void sendBroadcast(Context context, String action, Parcelable parcelable) {
        BroadcastSender.send(context, action, parcelable);
    }
}

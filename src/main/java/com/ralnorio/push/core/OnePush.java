/*
 * The static entry point of the push module. init stores the Application, registers the app's
 * receiver with LocalBroadcastManager for the same four action strings PushDispatcher sends, and
 * then initialises the PushManager singleton. The start, stop, alias, tag, status and client id
 * methods all forward to that singleton. The use_getui flag methods depend on the stored
 * Application: they return false or do nothing until init has run.
 */
package com.ralnorio.push.core;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ralnorio.push.core.callback.PushCallback;
import com.ralnorio.push.core.manager.PushService;
import com.ralnorio.push.core.manager.PushManager;
import com.ralnorio.push.core.log.PushLogger;
import com.ralnorio.push.core.receiver.BaseOnePushReceiver;

public class OnePush implements PushService {
    /**
     * Static and set only by init, so it stays null until then.
     */
    private static Application application;

    /**
     * 初始化推送服务
     *
     * @param application 上下文
     * @param receiver    本应用内部广播接收器，用于接收消息
     * @param callback    推送回调
     */
    public static void init(Application application, BaseOnePushReceiver receiver, PushCallback callback) {
        OnePush.application = application;
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match PushDispatcher's exactly, or its broadcasts will not
        // reach the receiver.
        intentFilter.addAction("com.peng.one.push.ACTION_RECEIVE_COMMAND_RESULT");
        intentFilter.addAction("com.peng.one.push.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("com.peng.one.push.ACTION_RECEIVE_NOTIFICATION");
        intentFilter.addAction("com.peng.one.push.ACTION_RECEIVE_NOTIFICATION_CLICK");
        // The receiver is registered before PushManager starts its setup, so broadcasts from that
        // setup find it already listening.
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, intentFilter);
        PushManager.getInstance().init(application, callback);
    }

    /**
     * 启动推送服务
     */
    public static void start() {
        PushManager.getInstance().start();
    }

    /**
     * 停止推送服务
     */
    public static void stop() {
        PushManager.getInstance().stop();
    }

    /**
     * 绑定别名
     *
     * @param alias 别名
     */
    public static void bindAlias(String alias) {
        PushManager.getInstance().bindAlias(alias);
    }

    /**
     * 解绑别名
     *
     * @param alias 别名
     */
    public static void unbindAlias(String alias) {
        PushManager.getInstance().unbindAlias(alias);
    }

    /**
     * 设置标签
     *
     * @param tag 标签
     */
    public static void setTag(String tag) {
        PushManager.getInstance().setTag(tag);
    }

    /**
     * 删除标签
     *
     * @param tag 标签
     */
    public static void deleteTag(String tag) {
        PushManager.getInstance().deleteTag(tag);
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public static int getStatus() {
        return PushManager.getInstance().getStatus();
    }

    /**
     * 获取ClientID
     *
     * @return ClientID
     */
    public static String getClientId() {
        return PushManager.getInstance().getClientId();
    }

    /**
     * 开关打印日志
     *
     * @param isEnable 是否启用日志
     */
    public static void setDebugMode(boolean isEnable) {
        PushLogger.setEnabled(isEnable);
    }

    /**
     * 应用是否使用个推通道
     *
     * @return 是否开启
     */
    public static boolean isUseGetui(){
        if(application != null){
            // The flag is stored in the private push_settings preferences, so it survives
            // restarts; it defaults to false when it has never been written.
            return application.getSharedPreferences("push_settings",Context.MODE_PRIVATE).getBoolean("use_getui", false);
        }
        return false;
    }
    /**
     * 设置是否使用个推通道，默认不开启
     * @param isEnable 是否开启
     */
    public static void setUseGetui(boolean isEnable){
        if(application != null){
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so isUseGetui reads the new value straight away.
            application.getSharedPreferences("push_settings",Context.MODE_PRIVATE).edit().putBoolean("use_getui", isEnable).apply();
        }
    }
}

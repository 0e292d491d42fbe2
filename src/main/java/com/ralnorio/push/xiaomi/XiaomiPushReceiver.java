/*
 * Receives Xiaomi push callbacks, relays them to PushDispatcher and logs each one through
 * PushLogger. Pass-through, arrived and clicked messages are forwarded field by field. Command
 * results are matched by their command string, their arguments are kept in instance fields and
 * turned into localized log text, and only alias and topic results reach the dispatcher, with
 * status 200 or 400. Registration results always reach the dispatcher as TYPE_REGISTER, and a
 * successful one also saves the token through PushTokenStore.
 */
package com.ralnorio.push.xiaomi;

import android.content.Context;

import com.ralnorio.push.R;
import com.ralnorio.push.core.PushDispatcher;
import com.ralnorio.push.core.token.PushTokenStore;
import com.ralnorio.push.core.log.PushLogger;
import com.ralnorio.push.core.manager.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiPushReceiver";

    /**
     * These fields hold the argument of the last successful command of each kind seen by this
     * receiver instance; accept-time fills both startTime and endTime.
     */
    private String regId;
    private String topic;
    private String alias;
    private String account;
    private String startTime;
    private String endTime;
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("onReceivePassThroughMessage() called with: context = [" + context + "], message = [" + miPushMessage + "]");
        // Content, description and the extra map are passed on; the notify id and title are not
        // sent for pass-through messages.
        PushDispatcher.onPassThroughMessage(context,miPushMessage.getContent(),miPushMessage.getDescription(),miPushMessage.getExtra());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("onNotificationMessageClicked() called with: context = [" + context + "], message = [" + miPushMessage + "]");
        // Clicks and arrivals pass the same six values and differ only in the dispatcher method
        // they reach.
        PushDispatcher.onNotificationClicked(context,miPushMessage.getNotifyId(),miPushMessage.getTitle(),miPushMessage.getDescription(),miPushMessage.getContent(),miPushMessage.getExtra());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("onNotificationMessageArrived() called with: context = [" + context + "], message = [" + miPushMessage + "]");
        PushDispatcher.onNotificationArrived(context,miPushMessage.getNotifyId(),miPushMessage.getTitle(),miPushMessage.getDescription(),miPushMessage.getContent(),miPushMessage.getExtra());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A missing or short argument list gives null instead of throwing; accept-time reads both
        // arguments, the other commands only the first.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log = "";
        // A value of -1 means the result is only logged. Only the alias and topic commands set a
        // code (PushManager.TYPE_ADD_TAG to TYPE_UNBIND_ALIAS) and are forwarded to PushDispatcher.
        int code = -1;
        if ("register".equals(command)) {
            // A result code of 0 marks success in every branch below; most failure branches put
            // getReason() into the log text in place of the argument.
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            code = PushManager.TYPE_BIND_ALIAS;
            if (miPushCommandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
                log = context.getString(R.string.set_alias_success, alias);
            } else {
                log = context.getString(R.string.set_alias_fail, miPushCommandMessage.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            code = PushManager.TYPE_UNBIND_ALIAS;
            if (miPushCommandMessage.getResultCode() == 0L) {
                // The unbind case also records its argument in alias, so alias holds the last
                // alias that was either set or unset.
                alias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, alias);
            } else {
                log = context.getString(R.string.unset_alias_fail, miPushCommandMessage.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                account = cmdArg1;
                log = context.getString(R.string.set_account_success, account);
            } else {
                log = context.getString(R.string.set_account_fail, miPushCommandMessage.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                account = cmdArg1;
                log = context.getString(R.string.unset_account_success, account);
            } else {
                log = context.getString(R.string.unset_account_fail, miPushCommandMessage.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            code = PushManager.TYPE_ADD_TAG;
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, topic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, miPushCommandMessage.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            code = PushManager.TYPE_DEL_TAG;
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, topic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, miPushCommandMessage.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                // startTime and endTime are the first and second arguments, and either is null if
                // the list is too short.
                startTime = cmdArg1;
                endTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, startTime, endTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, miPushCommandMessage.getReason());
            }
        } else {
            // Unrecognised commands only log the reason and leave code at -1, so nothing is
            // dispatched for them.
            log = miPushCommandMessage.getReason();
        }

        if (code != -1) {
            // Result code 0 maps to 200 and anything else to 400, with null in the fourth argument
            // and cmdArg1 in the fifth; for example, a failed set-alias sends (context,
            // TYPE_BIND_ALIAS, 400, null, the alias argument, the reason).
            PushDispatcher.onCommandResult(context,code,miPushCommandMessage.getResultCode() == 0L ? 200 : 400,null,cmdArg1,miPushCommandMessage.getReason());
        }

        // Logging runs after the dispatch and covers every command, including register and
        // accept-time, which are never dispatched here.
        PushLogger.log("onCommandResult is called. " + miPushCommandMessage.toString()+" reason:"+log);
    }

    @Override
    public  void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only the first argument is read; on success it is the value saved as the token and
        // stored in regId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log = "";

        // The status is 200 only for the register command with a result code of 0.
        PushDispatcher.onCommandResult(context, PushManager.TYPE_REGISTER,("register".equals(command) && message.getResultCode() == 0L)? 200 : 400,cmdArg1,null,message.getReason());

        // The dispatch above has already run whatever the command was, so this block only stores
        // the token and builds the log text.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The token is saved only when registration succeeded.
                PushTokenStore.saveToken(context, cmdArg1);
                regId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                // The failure text appends cmdArg1, which may be null, directly to the localized
                // message.
                log = context.getString(R.string.register_fail) +cmdArg1;
            }
        }else{
            // For any other command, only the reason is logged and no token is saved.
            log = message.getReason();
        }
        PushLogger.log("onReceiveRegisterResult is called. "+" reason:"+log);
    }
}

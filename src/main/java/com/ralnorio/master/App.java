/*
 * Tinker application delegate whose onCreate sets up the app's shared services in a fixed order:
 * the global context and debug flag, logging, the utility library, the preference converter, the
 * network client, then push, sharing and customer service. Two static hooks handle push events and
 * share messages; both get their context from AppContext, so they depend on onCreate having run.
 */
package com.ralnorio.master;

import android.app.Application;
import android.content.Intent;

import com.baoyz.treasure.Treasure;
import com.blankj.utilcode.util.Utils;
import com.elvishew.xlog.XLog;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.AppContext;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.net.ApiClient;
import com.ralnorio.base.prefs.GsonConverterFactory2;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.push.core.OnePush;
import com.ralnorio.push.core.callback.PushCallback;
import com.ralnorio.push.core.receiver.BaseOnePushReceiver;
import com.ralnorio.share.ShareHelper;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The application's own start, run by TinkerApp as its delegate: the shared context and
 * preferences, the network client, push, share and customer service.
 */
public class App extends DefaultApplicationLike {

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // AppContext comes first because the static hooks below read their context from it.
        AppContext.init(application, BuildConfig.DEBUG);
        XLog.init();
        Utils.init(application);
        Treasure.setConverterFactory(new GsonConverterFactory2());
        ApiClient.setDebug(BuildConfig.DEBUG);
        initPush(application);
        initShareSDK(application);
        Unicorn.init(application);
    }

    private void initPush(Application application) {
        OnePush.setDebugMode(BuildConfig.DEBUG);
        OnePush.init(application, new BaseOnePushReceiver(), InitPushCallback.getInstance());
        OnePush.start();
    }

    private void initShareSDK(Application application) {
        ShareHelper.init(application, ShareCallback.getInstance());
    }

    /**
     * A tapped notification whose extra data is a route link ("master://...") opens that screen;
     * every other push event is left to the system.
     */
    static boolean onPushEvent(int type, String content) {
        // E.g. a notification click whose content starts with the scheme returns whatever
        // Navigator.open returns; a click with null content, or any other event type, returns
        // false.
        if (type == PushCallback.TYPE_NOTIFICATION_CLICK && content != null && content.startsWith(Navigator.SCHEME)) {
            return Navigator.open(AppContext.getContext(), content);
        }
        return false;
    }

    static void onShareMessage(String message) {
        // The message is shown as a short toast on the application context, so no activity has to
        // be in front.
        ToastUtils.showToast(AppContext.getContext(), message);
    }
}

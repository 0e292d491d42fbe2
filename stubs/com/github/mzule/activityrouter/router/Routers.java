/*
 * Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry serves. Where
 * the library generates its route table at build time, this one reads the @Router paths of the
 * activities the app's manifest declares.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

public class Routers {

    /**
     * Opens the activity routed to by a url "scheme://path?key=value&...", each query pair as a
     * string extra; false when no activity answers to the path.
     */
    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static Intent resolve(Context context, String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        Class<?> target = findActivity(context, path);
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, target);
        for (String key : uri.getQueryParameterNames()) {
            // Always a string extra, unlike ActivityRouter's typed params.
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static Class<?> findActivity(Context context, String path) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (activities == null) {
            return null;
        }
        for (ActivityInfo info : activities) {
            Class<?> type;
            try {
                type = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Router router = type.getAnnotation(Router.class);
            if (router == null) {
                continue;
            }
            // Only exact matches count: a ":name" segment is no wildcard here, unlike in
            // ActivityRouter.
            for (String value : router.value()) {
                if (value.equals(path)) {
                    return type;
                }
            }
        }
        return null;
    }
}

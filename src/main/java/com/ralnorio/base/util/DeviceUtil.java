/*
 * Device and install helpers: a persistent install id, the app's version from the package manager,
 * intents that work from any context, and hiding the keyboard for an input.
 */
package com.ralnorio.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralnorio.base.prefs.AppPreferences;
import com.ralnorio.base.prefs.PrefsProvider;

import java.util.UUID;

public class DeviceUtil {

    /**
     * The install's own id, made on first use and kept in the app preferences; it identifies the
     * device before any login.
     */
    public static String getUuid() {
        AppPreferences prefs = PrefsProvider.getAppPrefs();
        String uuid = prefs.getUuid();
        // Null means nothing has been stored yet. The first call stores a random UUID, and later
        // calls return that same value.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.setUuid(uuid);
        }
        return uuid;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // If the package info cannot be read, the version code is 0 and the version name is "".
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 means only the basic package info is asked for, which includes the version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** An intent for the screen; outside an activity it starts a new task. */
    public static Intent createIntent(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void hideKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}

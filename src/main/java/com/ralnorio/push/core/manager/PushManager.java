/*
 * Holds one process-wide push state (started or stopped, the bound alias and the tags) and, after
 * each command, sends a result through PushDispatcher with code RESULT_OK and the current client
 * id. init has to run first: until it stores the Application, getClientId returns null, and
 * commands change state and log but send nothing. The client id is the token PushTokenStore keeps,
 * read again on each call.
 */
package com.ralnorio.push.core.manager;

import android.app.Application;

import com.ralnorio.push.core.PushDispatcher;
import com.ralnorio.push.core.callback.PushCallback;
import com.ralnorio.push.core.log.PushLogger;
import com.ralnorio.push.core.token.PushTokenStore;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the push state (started, alias, tags) and reports the result of each command to the
 * app's receiver through PushDispatcher, with the command codes the channel receivers use.
 */
public class PushManager implements PushService {
    public static final int TYPE_REGISTER = 2021;
    public static final int TYPE_UNREGISTER = 2022;
    public static final int TYPE_ADD_TAG = 2023;
    public static final int TYPE_DEL_TAG = 2024;
    public static final int TYPE_BIND_ALIAS = 2025;
    public static final int TYPE_UNBIND_ALIAS = 2026;
    public static final int RESULT_OK = 200;

    private static final PushManager INSTANCE = new PushManager();

    private Application application;
    private PushCallback callback;
    private int status = STATUS_STOPPED;
    private String alias;
    /**
     * Insertion order is kept, and a repeated setTag adds nothing, though it is still reported.
     */
    private final Set<String> tags = new LinkedHashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, PushCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    public PushCallback getCallback() {
        return callback;
    }

    public void start() {
        status = STATUS_STARTED;
        // The token goes out twice: as the value and as the client id that report adds.
        report(TYPE_REGISTER, getClientId());
    }

    public void stop() {
        status = STATUS_STOPPED;
        report(TYPE_UNREGISTER, getClientId());
    }

    public void bindAlias(String alias) {
        this.alias = alias;
        report(TYPE_BIND_ALIAS, alias);
    }

    public void unbindAlias(String alias) {
        // Only a matching alias clears the stored one; a different or null alias leaves it in
        // place but is still reported.
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        report(TYPE_UNBIND_ALIAS, alias);
    }

    public void setTag(String tag) {
        tags.add(tag);
        report(TYPE_ADD_TAG, tag);
    }

    public void deleteTag(String tag) {
        tags.remove(tag);
        report(TYPE_DEL_TAG, tag);
    }

    public int getStatus() {
        return status;
    }

    public String getClientId() {
        return application == null ? null : PushTokenStore.getToken(application);
    }

    /** Nothing is reported before init, when there is no receiver to tell. */
    private void report(int type, String value) {
        PushLogger.log("command " + type + " " + value);
        if (application != null) {
            PushDispatcher.sendCommandResult(application, type, RESULT_OK, getClientId(), null, value);
        }
    }
}

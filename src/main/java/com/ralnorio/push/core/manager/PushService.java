package com.ralnorio.push.core.manager;

/**
 * The push operations an app uses: start and stop, alias and tags, status and client id. OnePush
 * offers them statically and PushManager carries them out.
 */
public interface PushService {
    /**
     * The two values getStatus returns. PushManager starts at STATUS_STOPPED.
     */
    int STATUS_STOPPED = 0;
    int STATUS_STARTED = 1;
}

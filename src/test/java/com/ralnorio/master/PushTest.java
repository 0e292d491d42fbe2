/*
 * Drives push delivery end to end: each deliver call broadcasts one Xiaomi push message of a given
 * kind, and the receiver passes it on as a PushManager event. The test re-inits PushManager with a
 * wrapper around InitPushCallback's callback. The wrapper records each event's type and content in
 * events, then lets the app handle it. The assertions check which events arrived and in what
 * order, that the clicked message's route started MainActivity, and which client id OnePush kept.
 */
package com.ralnorio.master;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.ralnorio.push.core.OnePush;
import com.ralnorio.push.core.callback.PushCallback;
import com.ralnorio.push.core.manager.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** Xiaomi's messages reach the manifest's receiver, then the app's receiver and App's callback. */
    @Test
    public void channelMessagesReachTheAppsCallback() {
        // Runs pending main-looper work first, so start-up tasks finish before init installs the
        // recording callback.
        ProgramHost.idle();
        PushCallback app = InitPushCallback.getInstance();
        // The wrapper records "type content" and then returns whatever the app's own callback
        // returns, so the app's handling, such as opening a screen, still happens.
        PushManager.getInstance().init(this.app, (type, content) -> {
            events.add(type + " " + content);
            return app.onPushEvent(type, content);
        });
        // Drops activities started so far, so getNextStartedActivity below sees only the one
        // opened by the clicked notification.
        Shadows.shadowOf(this.app).clearNextStartedActivities();

        deliver(PushMessageReceiver.KIND_PASS_THROUGH, new MiPushMessage(0, null, "desc", "hello", null));
        deliver(PushMessageReceiver.KIND_CLICKED,
                new MiPushMessage(7, "新文章", "大佬更新了", "master://home?tab=1", Collections.singletonMap("k", "v")));
        deliver(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("set-alias", Arrays.asList("U1001"), 0, null));
        deliver(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("accept-time", Arrays.asList("8", "22"), 0, null));
        deliver(PushMessageReceiver.KIND_REGISTER, new MiPushCommandMessage("register", Arrays.asList("reg-1"), 0, null));
        // A non-zero result code with a reason makes this a failed registration; the client id
        // check below expects it not to replace reg-1.
        deliver(PushMessageReceiver.KIND_REGISTER, new MiPushCommandMessage("register", Arrays.asList("reg-2"), 70000001, "timeout"));

        // Six deliveries record five events, so not every delivery reaches the callback; the list
        // fixes both which events arrive and their order, with command outcomes as type 4 carrying
        // a code:status pair.
        assertEquals(Arrays.asList("1 hello", "3 master://home?tab=1", "4 2025:200", "4 2021:200", "4 2021:400"), events);
        // The tapped notification's route link opened the main screen at tab 1.
        Intent opened = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("tab"));
        // The registration's token is the client id; a failed registration keeps it.
        assertEquals("reg-1", OnePush.getClientId());
    }

    /**
     * Sends the message as a Serializable extra on the receiver's action, then idles the main
     * looper so the receiver and any work it posts run before the next delivery or assertion.
     */
    private void deliver(String kind, Serializable message) {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .putExtra(PushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        ProgramHost.idle();
    }
}

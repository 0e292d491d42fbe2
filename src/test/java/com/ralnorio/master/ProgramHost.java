package com.ralnorio.master;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the program in Robolectric against the stand-in server: one server for the JVM, its data
 * loaded afresh for each test.
 */
public final class ProgramHost {
    private static StubServer server;

    private ProgramHost() {
    }

    /**
     * Starts the server once, or reloads its data, and forgets the app's account (kept in a
     * singleton across the tests of a class); call before the app makes a request.
     */
    public static StubServer server() {
        // Every test's setUp calls this first, so the ButterKnife click flag below is reset before
        // any click.
        AccountManager.getInstance().getAccountApi().clear();
        AccountManager.getInstance().saveUserInfo(null);
        clickable();
        try {
            // The server is kept for the whole JVM; later calls only reload its data, so the port
            // and the URL setting the app has already read stay the same.
            if (server == null) {
                server = StubServer.withDefaultData();
                server.start();
            } else {
                server.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the action with the server down, as with no network, then starts it again. */
    public static void offline(Runnable action) {
        // server() must have run first, since the field is null until then.
        server.stop();
        try {
            action.run();
        } finally {
            // The restart runs even when the action fails, so the server isn't left down for the
            // tests that follow; a stopped server starts again on the same port.
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The running server's state, as it is now (not reloaded). */
    public static stubserver.Store store() {
        // Fetch this again after server(): a reset replaces the Store object, so one held from
        // before shows old data.
        return server.store();
    }

    /**
     * ButterKnife lets one click through until the main looper runs again, in a static flag: a
     * test that ended between the two would leave the next one's first click swallowed.
     */
    private static void clickable() {
        try {
            // Reads the private static field by its name, so a ButterKnife that renames it fails
            // here with IllegalStateException; the null target works because the field is static.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the data file's user "U1001" as logged in, as a phone login does. */
    public static void loginAsReader() {
        // Tests look this user up in the server's store by the same token.
        login("U1001", "token-u1001");
    }

    /**
     * Only the code and token are set; every other field of the user keeps its default.
     */
    public static void login(String userCode, String token) {
        User user = new User();
        user.setUserCode(userCode);
        user.setToken(token);
        AccountManager.getInstance().login(user);
    }

    /** The launcher activity of the manifest, created and shown. */
    public static Activity launch() {
        // The package limits the query to the app's own activities. With several launchers the
        // first one found is used, and with none get(0) throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
            return start(launcher, null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity of the app's own that the given one started, created and shown. */
    public static Activity next(Activity from) {
        // Each call takes the intent off the queue, so the skipped permission intents are gone
        // afterwards.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // A runtime permission request starts the system's activity: not one of the app's.
        while (intent != null && intent.getComponent() == null) {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /** The screen of a route opened from the application, created and shown. */
    public static Activity open(String route) {
        if (!Navigator.openMaster(RuntimeEnvironment.getApplication(), route)) {
            throw new AssertionError("no screen for " + route);
        }
        return start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The stand-in server's page of an article, as the article lists give it. */
    public static String page(String articleId) {
        // The setting ends in /api/, and resolving an absolute path replaces that path: for
        // article 42 the result has the same host and port with the path /article/42.
        return URI.create(System.getProperty(StubServer.URL_SETTING)).resolve("/article/" + articleId).toString();
    }

    private static Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        // Runs only the tasks already due and leaves the looper clock where it is, so delayed
        // tasks stay queued.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock 20 ms further each turn, until the condition holds, as
     * network results arrive; at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, while each turn moves the looper clock 20 ms. The
        // sleep gives the server's own threads time to answer.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked before the deadline, so one that holds on the last turn
            // still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first shown text view with that text. */
    public static TextView withText(View view, String text) {
        // contentEquals compares the characters whatever the CharSequence type of the text, styled
        // text included. The search is depth-first in child order and gives null when nothing
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into target/screenshots/name.png. A drawing outside the window's
     * frames keeps a view animation at its start, so the first drawing starts the list animations
     * and the second, with them cleared, shows the views as they end.
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        clearAnimations(root);
        // Clears the first drawing to transparent so it doesn't show through the second.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

package com.ralnorio.master;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the program in its host, Robolectric, against the stand-in
 * server. It prints what the first screen shows and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        ProgramHost.server();
        // Boolean.getBoolean reads a system property, so -DasReader=true logs in first.
        if (Boolean.getBoolean("asReader")) {
            ProgramHost.loginAsReader();
        }
        Activity screen = ProgramHost.launch();
        // A launcher that finishes at once has started the first real screen; that one is shown
        // instead.
        if (screen.isFinishing()) {
            screen = ProgramHost.next(screen);
        }
        long end = System.currentTimeMillis() + 3000;
        // A 3 s pause that keeps running the looper, so network results are shown.
        ProgramHost.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : ProgramHost.texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        System.out.println("== " + ProgramHost.screenshot(screen, "start"));
    }
}

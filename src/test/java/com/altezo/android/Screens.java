package com.altezo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.BindException;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Runs the main looper until a screen's background work has landed (AsyncTasks run on real threads). */
public final class Screens {
    private Screens() {
    }

    /** The stand-in server at api_base_url; other builds on the machine may hold the port for a moment. */
    public static StandInServer server() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return new StandInServer().start();
            } catch (Exception e) {
                if (!(e instanceof BindException) || attempt == 60) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Whether a text view under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

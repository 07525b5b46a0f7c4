package me.talroria.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper: starts the stubs/ API server in-process with empty data, points the app at it
 * (system property taco.api.uri), launches SuperAppActivity the way Robolectric hosts it and idles
 * the main looper until background replies have landed.
 */
public final class AppHost {
    private AppHost() {
    }

    public static ActivityController<SuperAppActivity> start() {
        try {
            System.setProperty("taco.api.uri", "http://localhost:" + ApiServer.start(0) + "/");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<SuperAppActivity> controller = Robolectric.buildActivity(SuperAppActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what the main looper holds; replies posted from Schedulers.io() arrive here. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, waiting for background work meanwhile. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first view of the given class in the window, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package me.talroria.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.ObjectGraph;

import mortar.Mortar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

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

    /** Starts the server and launches the activity. */
    public static ActivityController<SuperAppActivity> start() {
        startServer();
        return launch();
    }

    /** Starts a new, empty API server and points the app at it; call it before anything asks for TacoService. */
    public static void startServer() {
        try {
            System.setProperty("taco.api.uri", "http://localhost:" + ApiServer.start(0) + "/");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ActivityController<SuperAppActivity> launch() {
        ActivityController<SuperAppActivity> controller = Robolectric.buildActivity(SuperAppActivity.class).setup();
        idle();
        return controller;
    }

    /** The app's root object graph, held by Mortar's root scope. */
    public static ObjectGraph graph() {
        return Mortar.getScope(RuntimeEnvironment.getApplication()).getObjectGraph();
    }

    /**
     * Signs a new user up through the app's own DataManager, which stores the login as the
     * sign-up form does; with a profile picture the next start opens the post list.
     */
    public static UserCreateOrLoginReply signUp(String username, boolean withProfilePicture) {
        final ResponseWrapper[] reply = new ResponseWrapper[1];
        graph().get(DataManager.class).createUser(username + "@example.com", "password1", username + " Name", username,
                wrapper -> reply[0] = wrapper, error -> { throw new IllegalStateException(error); });
        idleUntil(() -> reply[0] != null);
        RuntimeEnvironment.getApplication().getSharedPreferences("taco_settings", 0).edit()
                .putBoolean("profile_created", withProfilePicture).commit();
        return (UserCreateOrLoginReply) reply[0].object;
    }

    /** Another user of the server, signed up through a client of its own. */
    public static UserCreateOrLoginReply otherUser(String username) {
        try {
            return client().create(username + "@example.com", username + " Name", "password1", username);
        } catch (SuperRequestException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A TacoService client of its own, as another phone would have, for other users' actions. */
    public static TacoService client() {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new RestAdapter.Builder().setEndpoint(System.getProperty("taco.api.uri"))
                .setConverter(new JacksonConverter(mapper)).build().create(TacoService.class);
    }

    /** Runs what the main looper holds; replies posted from Schedulers.io() arrive here. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, waiting for background work meanwhile. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

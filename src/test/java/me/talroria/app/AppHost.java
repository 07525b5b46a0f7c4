package me.talroria.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.ObjectGraph;

import me.talroria.app.appwide.MainFlow;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.PostAnnotationView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.mainflow.view.MainFlowView;

import mortar.Mortar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /** The view of the given class once the activity's window shows it. */
    public static <T extends View> T shown(Activity activity, Class<T> type) {
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> find(root, type) != null);
        return find(root, type);
    }

    /** The first shown view whose text or content description holds the text, or null. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /** Taps the view withText gives once it shows, as a finger would: the clickable view under it takes the tap. */
    public static void tap(View root, String text) {
        idleUntil(() -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps the action bar's first item as the activity lays it out: its text or image, else the item itself. */
    public static void action(Activity activity) {
        View item = shown(activity, ActionMenuView.class).getChildAt(0);
        View text = item.findViewById(R.id.action_bar_text), image = item.findViewById(R.id.action_bar_image);
        (text != null ? text : image != null ? image : item).performClick();
        idle();
    }

    /** Picks the item of the feed menu under the action-bar title. */
    public static void menu(Activity activity, String item) {
        ((View) activity.findViewById(R.id.action_bar_title).getParent()).performClick();
        idleFor(1000);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    /** Idles until the latest toast reads the text. */
    public static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper's clock ahead, for delayed work such as a typing-stopped check. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The flow of the shown main screen, as its presenter holds it. */
    public static MainFlow mainFlow(Activity activity) {
        return ReflectionHelpers.<MainFlowScreen.Presenter>getField(shown(activity, MainFlowView.class), "presenter")
                .getMainFlow();
    }

    /** Whether the server has the viewer following the user. */
    public static boolean follows(UserCreateOrLoginReply viewer, UserCreateOrLoginReply user) {
        return client().getUserByHash(user.user.id, viewer.token).userMetadata.viewerFollows;
    }

    /** Facebook's login page can't be reached: the SDK's session is opened from a token in its place. */
    public static void facebookSignIn(Activity activity, String token, String... permissions) {
        Session.openActiveSessionWithAccessToken(activity, AccessToken.createFromExistingAccessToken(token, null, null,
                AccessTokenSource.WEB_VIEW, Arrays.asList(permissions)), null);
    }

    /**
     * On the compose screen: types the text and, where asked for, a nametag, waits for the text's
     * image suggestions and taps Next; gives Refine once its image shows.
     */
    public static RefinePostView refine(Activity activity, String text) {
        ComposeView compose = shown(activity, ComposeView.class);
        ((TextView) activity.findViewById(R.id.compose_view_main_text)).setText(text);
        TextView nametag = activity.findViewById(R.id.compose_view_signing_text);
        if (nametag.isShown()) {
            nametag.setText("Al");
        }
        idleFor(2000);
        idleUntil(() -> !ReflectionHelpers.<ImageResultState>getField(compose.getPresenter(), "imageResultState")
                .magicImageResults.isEmpty());
        tap(activity.getWindow().getDecorView(), "Next");
        RefinePostView refine = shown(activity, RefinePostView.class);
        idleUntil(refine.getEffectibleView()::hasImage);
        return refine;
    }

    /** Refine with the GL frame stood in for, then Next: the annotation screen. */
    public static void annotate(Activity activity, String text) {
        DeviceShadows.renderedFrame(refine(activity, text).getEffectibleView());
        tap(activity.getWindow().getDecorView(), "Next");
        shown(activity, PostAnnotationView.class);
    }
}

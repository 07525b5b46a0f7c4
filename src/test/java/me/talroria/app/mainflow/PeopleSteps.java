package me.talroria.app.mainflow;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import java.time.Duration;
import java.util.ArrayList;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.PostListView;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps the notification, profile, people, search and settings tests share. */
final class PeopleSteps {
    static UserCreateOrLoginReply self;
    static View decor;

    private PeopleSteps() {
    }

    /** A fresh server with "me" signed up (with a picture) in the app; a client for other users. */
    static TacoService serverWithMe() {
        AppHost.startServer();
        self = AppHost.signUp("me", true);
        return AppHost.client();
    }

    /** Starts the app on the post list. */
    static SuperAppActivity launch() {
        SuperAppActivity activity = AppHost.launch().get();
        decor = activity.getWindow().getDecorView();
        await(PostListView.class);
        return activity;
    }

    static <T extends View> T await(Class<T> type) {
        AppHost.idleUntil(() -> AppHost.find(decor, type) != null);
        return AppHost.find(decor, type);
    }

    static Post post(TacoService server, AuthToken token, String text) throws Throwable {
        return server.createPost(token, null, text, null, null, null, "/images/catalog/sunset.png", null, null, false,
                null, null, null, null);
    }

    /** Taps the shown view whose text or content description holds the text (or its parent). */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown()) {
                (view.isClickable() ? view : (View) view.getParent()).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Taps the action-bar title, then the feed menu's item. */
    static void menu(String item) {
        ((View) decor.findViewById(R.id.action_bar_title).getParent()).performClick();
        pause(1000);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resource an image view shows. */
    static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Lets the main looper's clock run, for delayed work such as typing-stopped checks. */
    static void pause(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

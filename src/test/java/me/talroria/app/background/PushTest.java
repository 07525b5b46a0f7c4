/*
 * Sends push messages to the app the way GCM delivers them and checks the notification the app
 * posts, that the app acknowledges the push to the server, and which screen a tap opens. push()
 * builds each message as an intent, clears the notification manager, broadcasts the intent and
 * waits for exactly one notification. tap() hands that notification's saved content intent to the
 * running activity. The first test needs AppHost.startServer, sign-up and AppHost.launch before
 * any push. The two tests share nothing beyond the application and its notification manager.
 */
package me.talroria.app.background;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import apiserver.ApiServer;

import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.NotificationView;
import me.talroria.app.mainflow.view.PostDetailView;
import me.talroria.app.mainflow.view.ProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The same action GCM uses for incoming messages, so the app's push receiver handles these
     * broadcasts as real ones.
     */
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a message as GCM does, its fields as string extras, and gives the notification shown. */
    private Notification push(String... fields) {
        // Fields come as key, value pairs, so an odd count fails on the missing value of the last
        // key.
        Intent gcm = new Intent(RECEIVE);
        for (int i = 0; i < fields.length; i += 2) {
            gcm.putExtra(fields[i], fields[i + 1]);
        }
        // Clearing first means a count of exactly one can only be this message's notification,
        // which both the wait and get(0) rely on.
        manager.cancelAll();
        app.sendBroadcast(gcm);
        AppHost.idleUntil(() -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Acts out a tap on a notification while the app is open: the activity is paused, given the
     * intent saved in the notification's content PendingIntent as a new intent, and resumed;
     * AppHost.shown is then given the view that intent should open.
     */
    private static void tap(ActivityController<SuperAppActivity> activity, Notification notification, Class<? extends View> opens) {
        activity.pause().newIntent(shadowOf(notification.contentIntent).getSavedIntent()).resume();
        AppHost.shown(activity.get(), opens);
    }

    @Test
    public void aPushIsShownAndAcknowledgedAndItsTapOpensThePostTheNotificationsOrTheProfile() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        UserCreateOrLoginReply bob = AppHost.otherUser("bob");
        // A post loved by the second user puts a real notification on the server, so the push
        // below carries ids the server knows.
        Post post = AppHost.client().createPost(alice.token, null, "hi", null, null, null, null, null, null, false, null, null, null, null);
        AppHost.client().mark(post.id, bob.token, MarkType.LOVE, true);
        // The notification id goes in both ph and nh, so ApiServer.pushConfirmed can later report
        // whether the app confirmed this push.
        String note = AppHost.client().fetchNotifications(alice.token, null, null, 10, null).notifications.get(0).id.toString();
        String bobHash = bob.user.id.toString();
        ActivityController<SuperAppActivity> activity = AppHost.launch();

        // The image extra points at the server's rendered copy of the post, which the app loads as
        // the large icon asserted below.
        Notification loved = push("type", "1", "title", "bob loved your post", "ph", note, "nh", note, "phash", post.id.toString(),
                "uhash", bobHash, "udn", "bob", "image", System.getProperty("taco.api.uri") + "images/rendered/" + post.id + ".jpg");
        assertEquals("bob loved your post", shadowOf(loved).getContentText());
        assertNotNull(loved.getLargeIcon());
        AppHost.idleUntil(() -> ApiServer.pushConfirmed(note));
        tap(activity, loved, PostDetailView.class);
        // The test expects type 5 to open the notifications list and type 10 to open the profile,
        // each from fewer fields than the type 1 message.
        tap(activity, push("type", "5", "title", "bob followed you", "uhash", bobHash), NotificationView.class);
        tap(activity, push("type", "10", "title", "bob loved your bio", "bphash", "b1", "uhash", bobHash), ProfileView.class);
    }

    @Test
    public void noticesAndUnknownTypesShowNothing() {
        // Neither a message_type notice nor a type the app does not handle may post anything; idle
        // lets both broadcasts run before the count is read.
        app.sendBroadcast(new Intent(RECEIVE).putExtra("message_type", "deleted_messages"));
        app.sendBroadcast(new Intent(RECEIVE).putExtra("type", "99"));
        AppHost.idle();
        assertEquals(0, shadowOf(manager).size());
    }
}

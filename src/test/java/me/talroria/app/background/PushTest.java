package me.talroria.app.background;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import apiserver.ApiServer;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.NotificationView;
import me.talroria.app.mainflow.view.PostDetailView;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.ProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a GCM message (fields as string extras, as GCM hands them over) and gives the notification's tap intent. */
    private Intent push(String... fields) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        for (int i = 0; i < fields.length; i += 2) {
            gcm.putExtra(fields[i], fields[i + 1]);
        }
        notifications.cancelAll();
        app.sendBroadcast(gcm);
        AppHost.idleUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static void waitFor(SuperAppActivity activity, Class<? extends View> view) {
        AppHost.idleUntil(() -> AppHost.find(activity.getWindow().getDecorView(), view) != null);
    }

    @Test
    public void aPushOnAPostIsShownAcknowledgedAndOpensThePost() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        UserCreateOrLoginReply bob = AppHost.otherUser("bob");
        TacoService client = AppHost.client();
        Post post = client.createPost(alice.token, null, "hello", null, null, null, null, null, null, false, null, null, null, null);
        client.mark(post.id, bob.token, MarkType.LOVE, true);
        String noteHash = client.fetchNotifications(alice.token, null, null, 10, null).notifications.get(0).id.toString();
        ActivityController<SuperAppActivity> controller = AppHost.launch();
        waitFor(controller.get(), PostListView.class);

        Intent tap = push("type", "1", "title", "bob loved your post", "ph", noteHash, "nh", noteHash,
                "phash", post.id.toString(), "uhash", bob.user.id.toString(), "udn", "bob Name",
                "image", System.getProperty("taco.api.uri") + "images/rendered/" + post.id + ".jpg");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("bob loved your post", shadowOf(shown).getContentText());
        assertNotNull(shown.getLargeIcon());
        AppHost.idleUntil(() -> ApiServer.pushConfirmed(noteHash));

        controller.pause().newIntent(tap).resume();
        waitFor(controller.get(), PostDetailView.class);
    }

    @Test
    public void bioAndUserPushesOpenTheProfileAndTheNotifications() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        String bob = AppHost.otherUser("bob").user.id.toString();
        Intent bio = push("type", "10", "title", "bob loved your bio post", "bphash", "b1", "uhash", bob, "udn", "bob");
        ActivityController<SuperAppActivity> controller = Robolectric.buildActivity(SuperAppActivity.class, bio).setup();
        waitFor(controller.get(), ProfileView.class);

        Intent user = push("type", "5", "title", "bob followed you", "nh", "n2", "uhash", bob, "udn", "bob");
        controller.pause().newIntent(user).resume();
        waitFor(controller.get(), NotificationView.class);

        // Not a message, or a type this app doesn't know: nothing is shown.
        notifications.cancelAll();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages"));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "99"));
        AppHost.idle();
        assertEquals(0, shadowOf(notifications).size());
    }
}

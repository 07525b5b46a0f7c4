package me.talroria.app.mainflow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.mainflow.view.NotificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static me.talroria.app.mainflow.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private TacoService server;
    private UserCreateOrLoginReply bob;
    private NotificationView view;

    /** bob follows me, hearts my post and comments on it; the app opens its notifications. */
    private ListView open() throws Throwable {
        server = serverWithMe();
        bob = AppHost.otherUser("bob");
        Post post = post(server, self.token, "hello");
        server.followFriend(self.user.id, bob.token);
        server.mark(post.id, bob.token, MarkType.LOVE, true);
        server.createNewComment(post.id, bob.token, "nice", "bobtag");
        launch();
        tap(decor, "Notifications");
        view = await(NotificationView.class);
        AppHost.idleUntil(() -> view.getListView().getChildCount() == 3);
        return view.getListView();
    }

    @Test
    public void rowsShowTextTimeIconAndImageNewestFirst() throws Throwable {
        ListView list = open();
        String[] texts = {"BOBTAG COMMENTED ON YOUR POST: NICE", "BOB LOVED YOUR POST", "BOB FOLLOWED YOU"};
        int[] icons = {R.drawable.activity_comment_ic, R.drawable.activity_heart_ic, R.drawable.activity_followed_ic};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], text(list.getChildAt(i), R.id.notification_text));
            assertTrue(text(list.getChildAt(i), R.id.notification_timestamp).endsWith(" AGO"));
            assertEquals(icons[i], image(list.getChildAt(i), R.id.notification_icon));
        }
        ImageView postImage = (ImageView) list.getChildAt(1).findViewById(R.id.notification_right_image);
        AppHost.idleUntil(() -> postImage.getDrawable() != null);
        assertEquals(R.drawable.activity_follow_button, image(list.getChildAt(2), R.id.notification_right_action));
    }

    @Test
    public void pullToRefreshMovesTheUpdatedRowOnTop() throws Throwable {
        ListView list = open();
        server.followFriend(self.user.id, AppHost.otherUser("carl").token);
        // Robolectric draws no frames, so the pull's spinner animation never ends and calls the
        // listener; it is called here as the widget does then.
        SwipeRefreshLayout pull = view.getSwipeRefreshContainer();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AppHost.idleUntil(() -> !pull.isRefreshing());
        assertEquals(3, list.getCount());
        assertEquals("CARL AND 1 OTHER FOLLOWED YOU", text(list.getChildAt(0), R.id.notification_text));
    }

    @Test
    public void followBackFromAFollowedYouRow() throws Throwable {
        View row = open().getChildAt(2);
        row.findViewById(R.id.notification_right_action).performClick();
        assertEquals(R.drawable.activity_following_button, image(row, R.id.notification_right_action));
        AppHost.idleUntil(() -> server.getUserByHash(bob.user.id, self.token).userMetadata.viewerFollows);
    }
}

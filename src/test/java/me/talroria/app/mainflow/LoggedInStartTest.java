/*
 * Checks that a user who follows bob, who has one post, opens the app on a post list showing it,
 * and that a post still shows after the first activity is destroyed and the API server stopped
 * before a second launch. With no server to answer, the second launch can only show data kept from
 * the first run.
 */
package me.talroria.app.mainflow;

import android.widget.ListAdapter;

import apiserver.ApiServer;

import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.PostListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {
    @Test
    public void loggedInWithAPictureOpensThePostListWhichShowsItsCacheOffline() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply me = AppHost.signUp("alice", true);
        UserCreateOrLoginReply bob = AppHost.otherUser("bob");
        // alice follows bob, so his post belongs in her feed.
        AppHost.client().followFriend(bob.user.id, me.token);
        FeedTest.post(bob, "kelp forest dive", null, null, null);
        ActivityController<SuperAppActivity> first = AppHost.launch();
        AppHost.idleUntil(() -> showsPost(first.get()));
        first.pause().stop().destroy();
        ApiServer.stop();
        SuperAppActivity activity = AppHost.launch().get();
        AppHost.idleUntil(() -> showsPost(activity));
    }

    /**
     * Null-checks the view and its adapter so it can be polled before either exists; true once the
     * first row is a Post.
     */
    private static boolean showsPost(SuperAppActivity activity) {
        PostListView view = AppHost.find(activity.getWindow().getDecorView(), PostListView.class);
        ListAdapter posts = view == null ? null : view.getPostListView().getAdapter();
        return posts != null && posts.getCount() > 0 && posts.getItem(0) instanceof Post;
    }
}

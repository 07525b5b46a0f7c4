package me.talroria.app.mainflow;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import apiserver.ApiServer;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import java.util.Arrays;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.mainflow.view.NotificationView;
import me.talroria.app.mainflow.view.ProfileView;
import me.talroria.app.mainflow.view.helpers.BioPostsAddView;
import me.talroria.app.mainflow.view.helpers.ProfileBioPostsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static me.talroria.app.mainflow.PeopleSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private TacoService server;
    private UserCreateOrLoginReply bob;

    /** Two bio posts and some posts for the user, "I LOVE" the newer bio. */
    private void fill(UserCreateOrLoginReply user, int posts) throws Throwable {
        server.createBioPost(user.token, "first bio", new Superlative("I AM", null, null), null, null, null, null, null);
        server.createBioPost(user.token, "second bio", new Superlative("I LOVE", null, null), null, null, null, null, null);
        for (int i = 0; i < posts; i++) {
            post(server, user.token, "post " + i);
        }
    }

    /** bob follows me; his profile opens from that notification. */
    private ListView bobsProfile(int posts) throws Throwable {
        server = serverWithMe();
        bob = AppHost.otherUser("bob");
        fill(bob, posts);
        server.followFriend(self.user.id, bob.token);
        launch();
        tap(decor, "Notifications");
        ListView notifications = await(NotificationView.class).getListView();
        AppHost.idleUntil(() -> notifications.getChildCount() == 1);
        notifications.getChildAt(0).performClick();
        ListView list = await(ProfileView.class).getProfileList();
        AppHost.idleUntil(() -> pager().getAdapter().getCount() == 2);
        return list;
    }

    private static ViewPager pager() {
        return (ViewPager) await(ProfileBioPostsView.class).findViewById(R.id.bio_post_pager);
    }

    private boolean following() {
        return server.getUserByHash(bob.user.id, self.token).userMetadata.viewerFollows;
    }

    @Test
    public void anotherUsersProfileShowsBioPostsStatsAndPagedRecentPosts() throws Throwable {
        ListView list = bobsProfile(7);
        assertEquals("bob Name ", text(decor, R.id.action_bar_title));
        assertEquals(Arrays.asList(0xFFF1544C, 0xFF82BA00), ReflectionHelpers.getField(await(ProfileBioPostsView.class), "colors"));
        assertEquals("1", text(list, R.id.profile_stats_following_count));
        assertEquals("0", text(list, R.id.profile_stats_followers_count));
        AppHost.idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return list.getFooterViewsCount() == 0;
        });
        assertEquals(2 + 4, list.getCount());
    }

    @Test
    public void myProfileIsTheMeFeedWithSettings() throws Throwable {
        server = serverWithMe();
        fill(self, 1);
        launch();
        menu("Me");
        AppHost.idleUntil(() -> pager().getAdapter().getCount() == 3);
        pager().setCurrentItem(2);
        assertNotNull(AppHost.find(pager(), BioPostsAddView.class));
        assertEquals("Me", text(decor, R.id.action_bar_title));
        tap(decor, "Settings");
    }

    @Test
    public void followAndUnfollowFromTheTitleBarRollBackOnFailure() throws Throwable {
        bobsProfile(0);
        decor.findViewById(R.id.action_bar_image).performClick();
        AppHost.idle();
        assertEquals(R.drawable.profile_followed_button, image(decor, R.id.action_bar_image));
        AppHost.idleUntil(this::following);
        decor.findViewById(R.id.action_bar_image).performClick();
        AppHost.idleUntil(() -> !following());
        ApiServer.stop();
        decor.findViewById(R.id.action_bar_image).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Follow operation failed. Try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.profile_follow_button, image(decor, R.id.action_bar_image));
    }

    @Test
    public void heartABioPost() throws Throwable {
        bobsProfile(0);
        tap(pager().findViewWithTag(0), "0");
        assertEquals("1", text(pager().findViewWithTag(0), R.id.heart_button));
        AppHost.idleUntil(() -> server.getProfile(self.token, bob.user.id).bioPosts.get(0).metadata.viewerLoved);
    }

    @Test
    public void addEditAndDeleteMyBioPosts() throws Throwable {
        server = serverWithMe();
        fill(self, 7);
        SuperAppActivity activity = launch();
        menu("Me");
        AppHost.idleUntil(() -> pager().getAdapter().getCount() == 3);
        pager().setCurrentItem(2);
        AppHost.find(pager(), BioPostsAddView.class).performClick();
        assertEquals("", text(await(ComposeView.class), R.id.compose_view_main_text));
        tap(await(ComposeView.class), "I AM");
        activity.onBackPressed();
        pager().findViewWithTag(0).findViewById(R.id.super_edit_button).performClick();
        assertEquals("SECOND BIO", text(await(ComposeView.class), R.id.compose_view_main_text));
        activity.onBackPressed();
        AppHost.idleUntil(() -> pager().getAdapter().getCount() == 3);
        pager().findViewWithTag(1).findViewById(R.id.super_edit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_dialog_edit_delete_button).performClick();
        AppHost.idleUntil(() -> server.getProfile(self.token, self.user.id).bioPosts.size() == 1);
        ListView list = (ListView) decor.findViewById(R.id.profile_list);
        list.setSelection(list.getCount() - 1);
        pause(100);
        list.setSelection(0);
        pause(100);
        assertEquals(2, pager().getAdapter().getCount());
    }
}

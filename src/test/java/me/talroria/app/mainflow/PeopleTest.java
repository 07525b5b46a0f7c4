/*
 * Drives the logged-in app through notifications, profiles, bio posts, people lists, search and
 * settings against the local API server. world() runs before each test: it starts the server,
 * signs me up, builds the follows and content through server calls, then launches the activity and
 * waits for the post list, leaving the client, users, activity and decor in fields. Tests act on
 * the window's views, wait with AppHost idling until a check holds, and read the server back to
 * confirm that a change landed. Several stop the ApiServer midway to check that the UI rolls back
 * and shows an error.
 */
package me.talroria.app.mainflow;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import apiserver.ApiServer;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.*;

import java.util.Arrays;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.mainflow.view.*;
import me.talroria.app.mainflow.view.SearchView;
import me.talroria.app.mainflow.view.helpers.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static me.talroria.app.AppHost.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Notifications, profiles, bio posts, people lists, search and settings. bob follows me, hearts
 * and comments on my post; carl (two bio posts, seven posts, six fans who follow him and love his
 * newer bio) follows bob, then me. I have two bio posts and eight posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * Set by world() before each test; server is the client that the fixture and the checks call
     * with a user's token.
     */
    private TacoService server;
    private UserCreateOrLoginReply me, bob, carl;
    private SuperAppActivity activity;
    private View decor;

    /**
     * Creates a first bio, then the given number of posts, then a second bio, and returns the
     * second so callers can mark the newer one; with 7 a user ends with two bio posts and seven
     * posts, and the later hello post makes eight for me.
     */
    private BioPost bios(UserCreateOrLoginReply user, int posts) throws Throwable {
        server.createBioPost(user.token, "first bio", new Superlative("I AM", null, null), null, null, null, null, null);
        for (int i = 0; i < posts; i++) {
            post(user, "post");
        }
        return server.createBioPost(user.token, "second bio", new Superlative("I LOVE", null, null), null, null, null, null, null);
    }

    /**
     * Every post carries the same catalog image path, so the love notification has a post image to
     * load.
     */
    private Post post(UserCreateOrLoginReply user, String text) throws Throwable {
        return server.createPost(user.token, null, text, null, null, null, "/images/catalog/sunset.png", null, null,
                false, null, null, null, null);
    }

    /**
     * The order of calls fixes the notifications: bob follows me before carl does, so the grouped
     * follow row names carl and one other, and hello is posted after both follows, so bob's love
     * and comment are newer and sit above it. Each of the six fans follows carl and loves the bio
     * returned by bios, his newer one.
     */
    @Before
    public void world() throws Throwable {
        AppHost.startServer();
        me = AppHost.signUp("me", true);
        server = AppHost.client();
        bob = AppHost.otherUser("bob");
        carl = AppHost.otherUser("carl");
        bios(me, 7);
        BioPost carlsBio = bios(carl, 7);
        for (int i = 0; i < 6; i++) {
            AuthToken fan = AppHost.otherUser("fan" + i).token;
            server.followFriend(carl.user.id, fan);
            server.markBioPost(carlsBio.id, fan, MarkType.LOVE, true);
        }
        server.followFriend(me.user.id, bob.token);
        server.followFriend(bob.user.id, carl.token);
        server.followFriend(me.user.id, carl.token);
        Post hello = post(me, "hello");
        server.mark(hello.id, bob.token, MarkType.LOVE, true);
        server.createNewComment(hello.id, bob.token, "nice", "bobtag");
        activity = AppHost.launch().get();
        decor = activity.getWindow().getDecorView();
        // Every test starts from the feed once its post list view is up.
        await(PostListView.class);
    }

    private <T extends View> T await(Class<T> type) {
        return AppHost.shown(activity, type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resolves the drawable resource id the image was created from through its Robolectric shadow,
     * so tests compare it with R.drawable ids.
     */
    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ListView notifications() {
        tap(decor, "Notifications");
        ListView list = await(NotificationView.class).getListView();
        // Three rows are expected: bob's comment, bob's love and the grouped follow from bob and
        // carl.
        AppHost.idleUntil(() -> list.getChildCount() == 3);
        return list;
    }

    /** The bio posts pager, once it has that many pages (any with 0). */
    private ViewPager pager(int pages) {
        ViewPager pager = (ViewPager) await(ProfileBioPostsView.class).findViewById(R.id.bio_post_pager);
        // With pages 0 the check short-circuits, so the adapter count is never read.
        AppHost.idleUntil(() -> pages == 0 || pager.getAdapter().getCount() == pages);
        return pager;
    }

    /** carl's profile, from the notification that he followed me. */
    private ListView carlsProfile() {
        // Row 2 is the follow notification, which names carl; tapping it opens his profile, and
        // pager(2) waits for his two bio posts.
        notifications().getChildAt(2).performClick();
        pager(2);
        return await(ProfileView.class).getProfileList();
    }

    /** Scrolls to the end until the rows are in and no page is left to load. */
    private static void loadAll(ListView list, int rows) {
        AppHost.idleUntil(() -> {
            // Selecting the last row on every poll keeps the list at its end, so each further page
            // gets pulled in; the wait ends only when the footer is gone and the count equals
            // rows, e.g. 6 for carl's six followers.
            list.setSelection(list.getCount() - 1);
            return list.getFooterViewsCount() == 0 && list.getCount() == rows;
        });
    }

    /** Opens the people list behind the view with that title. */
    private ListView people(View root, String title, int users) {
        tap(root, title);
        ListView list = await(UserListView.class).getListView();
        loadAll(list, users);
        // Checked after loading, because the action bar should carry the list's title.
        assertEquals(title, text(decor, R.id.action_bar_title));
        return list;
    }

    @Test
    public void notificationsNewestFirst() {
        ListView list = notifications();
        String[] texts = {"BOBTAG COMMENTED ON YOUR POST: NICE", "BOB LOVED YOUR POST", "CARL AND 1 OTHER FOLLOWED YOU"};
        int[] icons = {R.drawable.activity_comment_ic, R.drawable.activity_heart_ic, R.drawable.activity_followed_ic};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], text(list.getChildAt(i), R.id.notification_text));
            // Timestamps are relative: NOW, or a number and an uppercase unit followed by AGO.
            assertTrue(text(list.getChildAt(i), R.id.notification_timestamp).matches("NOW|\\d+ [A-Z]+ AGO"));
            assertEquals(icons[i], image(list.getChildAt(i), R.id.notification_icon));
        }
        ImageView postImage = (ImageView) list.getChildAt(1).findViewById(R.id.notification_right_image);
        // The love row's right image is the post image and arrives later, so the test waits for it
        // rather than asserting it.
        AppHost.idleUntil(() -> postImage.getDrawable() != null);
        // Neither follower has been followed back yet, so the follow row offers the follow button.
        assertEquals(R.drawable.activity_follow_button, image(list.getChildAt(2), R.id.notification_right_action));
    }

    @Test
    public void pullToRefreshNotifications() {
        ListView list = notifications();
        // dave follows after the list is shown, so only a refresh can bring him in.
        server.followFriend(me.user.id, AppHost.otherUser("dave").token);
        // Robolectric draws no frames, so a pull's spinner animation never ends to call this.
        SwipeRefreshLayout pull = await(NotificationView.class).getSwipeRefreshContainer();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AppHost.idleUntil(() -> !pull.isRefreshing());
        // Still three rows: dave joins the follow group, now dave, carl and bob, instead of adding
        // a row.
        assertEquals(3, list.getCount());
        assertEquals("DAVE AND 2 OTHERS FOLLOWED YOU", text(list.getChildAt(0), R.id.notification_text));
    }

    @Test
    public void followBackFromNotification() {
        View row = notifications().getChildAt(2);
        row.findViewById(R.id.notification_right_action).performClick();
        // The button switches to following at once, before the wait below confirms the follow on
        // the server.
        assertEquals(R.drawable.activity_following_button, image(row, R.id.notification_right_action));
        AppHost.idleUntil(() -> AppHost.follows(me, carl));
    }

    @Test
    public void anotherUsersProfile() {
        ListView list = carlsProfile();
        assertEquals("carl Name ", text(decor, R.id.action_bar_title));
        // carl has two bio posts, and the view's private colors list holds two entries.
        assertEquals(Arrays.asList(0xFF82BA00, 0xFFF1544C), ReflectionHelpers.getField(await(ProfileBioPostsView.class), "colors"));
        // carl follows bob and me; his six followers are the fans, who also give the six loves on
        // his newer bio.
        assertEquals("2", text(list, R.id.profile_stats_following_count));
        assertEquals("6", text(list, R.id.profile_stats_followers_count));
        assertEquals("6", text(list, R.id.profile_love_count));
        loadAll(list, 2 + 4);
    }

    @Test
    public void myProfileInTheMeFeed() {
        // My pager has three pages, my two bios and the add page at index 2; pager(0) then finds
        // the add view on the page shown.
        AppHost.menu(activity, "Me");
        pager(3).setCurrentItem(2);
        assertNotNull(AppHost.find(pager(0), BioPostsAddView.class));
        assertEquals("Me", text(decor, R.id.action_bar_title));
        tap(decor, "Settings");
        await(SettingsView.class);
    }

    /** Taps the profile's follow button in the title bar; gives the image it then shows. */
    private int followButton() {
        decor.findViewById(R.id.action_bar_image).performClick();
        // A single idle lets the tap's queued work run before the image is read.
        AppHost.idle();
        return image(decor, R.id.action_bar_image);
    }

    /**
     * Follow, then unfollow, each confirmed on the server; with the server stopped, a third tap
     * must fail, show the toast and leave the button on follow again.
     */
    @Test
    public void followFromProfileRollsBackOnFailure() {
        carlsProfile();
        assertEquals(R.drawable.profile_followed_button, followButton());
        AppHost.idleUntil(() -> AppHost.follows(me, carl));
        followButton();
        AppHost.idleUntil(() -> !AppHost.follows(me, carl));
        ApiServer.stop();
        followButton();
        AppHost.idleUntil(() -> getTextOfLatestToast() != null);
        assertEquals("Follow operation failed. Try again.", getTextOfLatestToast());
        assertEquals(R.drawable.profile_follow_button, image(decor, R.id.action_bar_image));
    }

    @Test
    public void heartABioPost() {
        carlsProfile();
        // The page tagged 0 holds carl's first bio, which nobody loved, so its heart reads 0 and
        // turns to 1 at once; the wait then confirms the love on the server.
        View page = pager(2).findViewWithTag(0);
        tap(page, "0");
        assertEquals("1", text(page, R.id.heart_button));
        AppHost.idleUntil(() -> server.getProfile(me.token, carl.user.id).bioPosts.get(0).metadata.viewerLoved);
    }

    @Test
    public void addEditAndDeleteMyBioPosts() {
        AppHost.menu(activity, "Me");
        pager(3).setCurrentItem(2);
        // Adding opens an empty composer.
        AppHost.find(pager(0), BioPostsAddView.class).performClick();
        assertEquals("", text(await(ComposeView.class), R.id.compose_view_main_text));
        tap(await(ComposeView.class), "I AM");
        // Backing out saves nothing: the server later holds one bio after one of my two is
        // deleted.
        activity.onBackPressed();
        // Editing page 0 opens the composer with the first bio's text, shown in upper case.
        pager(3).findViewWithTag(0).findViewById(R.id.super_edit_button).performClick();
        assertEquals("FIRST BIO", text(await(ComposeView.class), R.id.compose_view_main_text));
        activity.onBackPressed();
        pager(3).findViewWithTag(1).findViewById(R.id.super_edit_button).performClick();
        // Page 1's edit button leads to a dialog whose delete button removes my second bio.
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_dialog_edit_delete_button).performClick();
        AppHost.idleUntil(() -> server.getProfile(me.token, me.user.id).bioPosts.size() == 1);
        // scrolled away and back, the row keeps the page gone
        ListView list = (ListView) decor.findViewById(R.id.profile_list);
        list.setSelection(list.getCount() - 1);
        // Idling after each jump lets the list lay out the rows at that position before the next
        // jump.
        AppHost.idleFor(100);
        list.setSelection(0);
        AppHost.idleFor(100);
        // Two pages remain: the one bio left and the add page.
        assertEquals(2, pager(0).getAdapter().getCount());
    }

    @Test
    public void peopleListsLoadMore() {
        tap(carlsProfile(), "Followers");
        ListView firstPage = await(UserListView.class).getListView();
        // A footer on the first page shows that carl's six followers arrive in more than one page.
        AppHost.idleUntil(() -> firstPage.getFooterViewsCount() == 1);
        firstPage.getChildAt(0).performClick();
        pager(0);
        activity.onBackPressed(); // the list comes back with its first page and loads the rest
        loadAll(await(UserListView.class).getListView(), 6);
        assertEquals("Followers", text(decor, R.id.action_bar_title));
        activity.onBackPressed();
        // The page tagged 1 is carl's newer bio, loved by the six fans; a long press on its heart
        // opens the Loves list.
        pager(2).findViewWithTag(1).findViewById(R.id.heart_button).performLongClick();
        people(decor, "Loves", 6);
        activity.onBackPressed();
        pager(2); // the profile's reply is in: a later one would retitle the list
        people(await(ProfileStatsView.class), "Following", 2);
    }

    @Test
    public void followFromUserRowsButMine() {
        // carl follows me and bob, in that row order; my row hides its button, while bob's toggles
        // follow and unfollow, each confirmed on the server.
        ListView list = people(carlsProfile(), "Following", 2);
        int button = R.id.user_list_item_follow_unfollow_button;
        View mine = list.getChildAt(0), bobs = list.getChildAt(1);
        assertEquals(View.GONE, mine.findViewById(button).getVisibility());
        bobs.findViewById(button).performClick();
        assertEquals(R.drawable.user_list_item_followed_icon, image(bobs, button));
        AppHost.idleUntil(() -> AppHost.follows(me, bob));
        bobs.findViewById(button).performClick();
        assertEquals(R.drawable.user_list_item_follow_icon, image(bobs, button));
        AppHost.idleUntil(() -> !AppHost.follows(me, bob));
    }

    private SearchView search() {
        AppHost.menu(activity, "Search");
        return await(SearchView.class);
    }

    private static void type(View view, String query) {
        AppHost.find(view, EditText.class).setText(query);
        // Idling 600 ms after each edit lets the search that the text starts run, so a count can
        // be asserted right after, as with the empty query below.
        AppHost.idleFor(600);
    }

    @Test
    public void searchPeople() {
        SearchView view = search();
        ListView people = view.getPeopleResultsListView();
        // Before any query the people tab already lists users, with carl in row 1.
        AppHost.idleUntil(() -> people.getCount() == 1 + 8);
        assertEquals("carl", text(people.getChildAt(1), R.id.user_list_item_username));
        type(view, "car");
        AppHost.idleUntil(() -> people.getCount() == 1);
        type(view, "");
        // Clearing the query restores the full list at once, with no further wait.
        assertEquals(1 + 8, people.getCount());
        type(view, "car");
        AppHost.idleUntil(() -> people.getCount() == 1);
        type(view, "zzz");
        AppHost.idleUntil(() -> text(view, R.id.empty_view_text).equals("No results found"));
    }

    @Test
    public void clearQueryWithoutSuggestions() {
        ApiServer.stop();
        // With the server down nothing is fetched, so clearing the query leaves the list empty.
        SearchView view = search();
        type(view, "bo");
        type(view, "");
        assertEquals(0, view.getPeopleResultsListView().getCount());
    }

    @Test
    public void searchPosts() {
        SearchView view = search();
        tap(view, "Topics");
        type(view, "hello");
        // The IME search action submits the topic query; the one match is my hello post.
        AppHost.find(view, EditText.class).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idleUntil(() -> view.getPostSwipeListView().getCount() == 1);
        tap(view, "People");
        tap(view, "Topics"); // the tab's list holds a result, so its empty view stays hidden
        assertEquals(View.GONE, view.getEmptyListItemViewPost().getVisibility());
    }

    private SettingsView settings() {
        AppHost.menu(activity, "Me");
        tap(decor, "Settings");
        // Waits for a checkbox in the window, the push setting that pushSettingsRevertOnFailure
        // toggles.
        AppHost.idleUntil(() -> AppHost.find(decor, CheckBox.class) != null);
        return await(SettingsView.class);
    }

    /** Taps the row, fills the dialog's fields and taps Update; it stays open on errors. */
    private static AlertDialog update(View row, String... idsAndValues) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Arguments are pairs of an id suffix and a value; each suffix is joined to the dialog's
        // id prefix and looked up by name in the app package, so an odd count fails at the last
        // pair.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            String id = "main_settings_edit_dialog_" + idsAndValues[i];
            ((TextView) dialog.findViewById(row.getResources().getIdentifier(id, "id", "me.talroria.app"))).setText(idsAndValues[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View progress = dialog.findViewById(R.id.main_settings_edit_dialog_progress_overlay);
        // Done when the dialog has closed, as on success, or its progress overlay is hidden again,
        // as when an error leaves it open.
        AppHost.idleUntil(() -> !dialog.isShowing() || progress.getVisibility() != View.VISIBLE);
        return dialog;
    }

    /** The red error title of a dialog left open, which it then closes. */
    private static String error(AlertDialog dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.main_settings_edit_dialog_title);
        // Errors show in the title in red; cancelling closes the dialog before the next update
        // opens one.
        assertEquals(Color.RED, title.getCurrentTextColor());
        dialog.cancel();
        return title.getText().toString();
    }

    @Test
    public void accountSettings() throws Throwable {
        SettingsView view = settings();
        // A wrong current password is refused; password1 then changes the username to newme, and
        // the new name and password follow, proven by logging in with the new username and
        // password.
        assertEquals("The current password is not right.",
                error(update(view.getRowUsername(), "email_password_input", "wrong1", "email_value_input", "newme")));
        assertFalse(update(view.getRowUsername(), "email_password_input", "password1", "email_value_input", "newme").isShowing());
        update(view.getRowName(), "input_1", "New Name");
        assertEquals("newme New Name", text(view.getRowUsername(), R.id.settings_row_text_right) + " "
                + text(view.getRowName(), R.id.settings_row_text_right));
        update(view.getRowPassword(), "password_current_input", "password1", "password_new_input", "secret99");
        assertEquals("New Name", server.login("newme", "secret99").user.displayName);
        // An e-mail that bob's account already uses is refused.
        assertEquals("That e-mail address already has an account.",
                error(update(view.getRowEmail(), "email_password_input", "secret99", "email_value_input", "bob@example.com")));
    }

    @Test
    public void pushSettingsRevertOnFailure() {
        CheckBox hearts = AppHost.find(settings(), CheckBox.class);
        // The first checkbox maps to the first user setting on the server and starts enabled.
        assertTrue(hearts.isChecked());
        hearts.performClick();
        AppHost.idleUntil(() -> !server.getSettings(me.token).userSettings.get(0).enabled && hearts.isShown());
        ApiServer.stop();
        // With the server stopped, checking it again fails, so the box returns to unchecked and a
        // toast reports it.
        hearts.performClick();
        AppHost.idleUntil(hearts::isShown);
        assertFalse(hearts.isChecked());
        assertEquals("Updating the push setting failed.", getTextOfLatestToast());
    }

    @Test
    public void logOutRowAsksFirst() {
        // Tapping Log out only opens a confirm dialog; the test reads its title and positive
        // button without pressing it.
        tap(settings(), "Log out");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log out of your account?", text(dialog.getWindow().getDecorView(), R.id.main_settings_edit_dialog_title));
        assertEquals("Log Out", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}

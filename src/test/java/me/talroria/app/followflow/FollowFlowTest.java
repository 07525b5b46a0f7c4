/*
 * Drives the follow flow end to end under Robolectric against a test API server. start creates the
 * other users, signs alice up, loads the config, launches the activity and enters the flow from
 * one of three places. findFriends then moves from the suggested users to a find-friends tab.
 * Every helper reads the static controller, me and others, so start must run first in each test.
 * Lookups go through shown, which row, followButton and showsFollowed build on. A fake contacts
 * provider and shadowed telephony, Facebook and Twitter state replace the device's services.
 */
package me.talroria.app.followflow;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.facebook.Session;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.followflow.screen.FollowFlowScreen;
import me.talroria.app.followflow.view.FindFriendsView;
import me.talroria.app.followflow.view.PhoneNumberConfirmView;
import me.talroria.app.followflow.view.PhoneNumberInputView;
import me.talroria.app.followflow.view.SuggestedUserView;
import me.talroria.app.mainflow.view.FindFriendsBannerView;
import me.talroria.app.mainflow.view.NotificationView;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.ProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowFlowTest {
    /**
     * Reassigned by each start; every helper reads the activity through it, so none may be called
     * before start.
     */
    static ActivityController<SuperAppActivity> controller;
    /**
     * The signed-up user; follows checks follow state from this user's side.
     */
    static UserCreateOrLoginReply me;
    /**
     * Other users by name. The map is never cleared: start overwrites the names it is given, and
     * entries from earlier tests in the same run stay.
     */
    static final Map<String, UserCreateOrLoginReply> others = new HashMap<>();

    /**
     * Entry points for start; any value other than SIGN_UP or BANNER takes the notification path.
     */
    static final int SIGN_UP = 0, BANNER = 1, NOTIFICATIONS = 2;

    /**
     * alice on the post list with the app's config at hand opens the follow flow: after sign-up as
     * ProfileUpdateHelper does, from the friends feed's banner, or from the notification screen.
     */
    static void start(int entry, String... names) throws Exception {
        // The server and the other users exist before alice signs up.
        AppHost.startServer();
        for (String name : names) {
            others.put(name, AppHost.otherUser(name));
        }
        me = AppHost.signUp("alice", true);
        // A one-element array, because the lambda can only capture an effectively final variable.
        // The success callback sets it and the error callback leaves it false, so a failed config
        // load never satisfies the wait below.
        boolean[] config = new boolean[1];
        AppHost.graph().get(DataManager.class).updateConfig(ok -> config[0] = true, error -> { });
        AppHost.idleUntil(() -> config[0]);
        controller = AppHost.launch();
        // SIGN_UP pushes the flow screen, with true as its flag, straight onto the main flow once
        // the post list shows. BANNER taps the friends feed's banner.
        if (entry == SIGN_UP) {
            waitFor(PostListView.class);
            AppHost.mainFlow(controller.get()).forwardSingle(new FollowFlowScreen(true));
        } else if (entry == BANNER) {
            waitFor(FindFriendsBannerView.class).performClick();
        } else {
            waitFor(PostListView.class);
            // Two actions: the first on the post list, which must lead to the notification view,
            // and the second on that view, which enters the flow.
            AppHost.action(controller.get());
            waitFor(NotificationView.class);
            AppHost.action(controller.get());
        }
    }

    /** From the suggested users on to a find-friends tab. */
    static void findFriends(int tab) {
        waitFor(SuggestedUserView.class);
        // The action on the suggested users screen leaves it for find friends, as the first test
        // also checks.
        AppHost.action(controller.get());
        ((ViewGroup) waitFor(FindFriendsView.class).getTabPageIndicator()).getChildAt(tab).performClick();
        AppHost.idle();
    }

    static <T extends View> T waitFor(Class<T> type) {
        return AppHost.shown(controller.get(), type);
    }

    /** The shown view with this text (and id, if not 0), or null. */
    static View shown(String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the query, ignoring case. The filter
        // below keeps only visible views whose text is exactly equal, so looking for bob skips a
        // row showing bobby.
        controller.get().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> v.isShown() && (id == 0 || v.getId() == id)
                && ((TextView) v).getText().toString().equals(text)).findFirst().orElse(null);
    }

    static void tapText(String text) {
        AppHost.tap(controller.get().getWindow().getDecorView(), text);
    }

    static View row(String username) {
        // Waits for the username view, then climbs two parents to the row that holds it and its
        // follow button.
        AppHost.idleUntil(() -> shown(username, R.id.user_list_item_username) != null);
        return (View) shown(username, R.id.user_list_item_username).getParent().getParent();
    }

    static ImageView followButton(String username) {
        return row(username).findViewById(R.id.user_list_item_follow_unfollow_button);
    }

    static boolean showsFollowed(String username) {
        // The follow button's state is read from the resource its drawable was created from,
        // through Robolectric's shadow.
        return shadowOf(followButton(username).getDrawable()).getCreatedFromResId() == R.drawable.user_list_item_followed_icon;
    }

    static boolean follows(String name) {
        // Checks through AppHost rather than the button, which is why the tests wait for both.
        return AppHost.follows(me, others.get(name));
    }

    static void type(int id, String text, int action) {
        TextView field = controller.get().findViewById(id);
        field.setText(text);
        // The tests submit with the given IME action rather than relying on the text change alone,
        // then idle so the resulting work runs.
        field.onEditorAction(action);
        AppHost.idle();
    }

    @Test
    public void suggestedUsersAreFollowedByRowOrAllThenDoneGoesToFindFriends() throws Exception {
        start(SIGN_UP, "bob", "carol", "dave");
        // Following one row must leave the others unfollowed before Follow all takes the rest.
        followButton("bob").performClick();
        AppHost.idleUntil(() -> follows("bob") && showsFollowed("bob"));
        assertFalse(follows("carol"));
        tapText("Follow all");
        AppHost.idleUntil(() -> follows("carol") && follows("dave") && showsFollowed("dave"));
        // After following, the screen's action moves on to find friends.
        AppHost.action(controller.get());
        waitFor(FindFriendsView.class);
    }

    /** The address book: one contact, name, e-mail and phone (Robolectric has no contacts provider). */
    public static class AddressBook extends ContentProvider {
        /**
         * Name, e-mail and phone, in that order. It is set before the provider is built and read
         * on every query, so it needs at least three entries.
         */
        static String[] contact;

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contacts list query gets one row with id 1, the name and a has-phone flag. Any
            // other URI is treated as a data query with a single data1 column: the e-mail for
            // Email.CONTENT_URI and the phone for everything else. With the test's contact, an
            // Email query returns contact[1].
            boolean all = uri.equals(ContactsContract.Contacts.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(all ? new String[] {"_id", "display_name", "has_phone_number"} : new String[] {"data1"});
            cursor.addRow(all ? new Object[] {1, contact[0], "1"}
                    : new Object[] {contact[uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) ? 1 : 2]});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static void addressBook(String... contact) {
        AddressBook.contact = contact;
        // Registers the provider under the contacts authority, so the app's content resolver
        // queries reach it.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void contactsAskForAVerifiedPhoneThenShowTheMatches() throws Exception {
        // A line number for the phone input to prefill; the test expects it shown formatted, with
        // the US code selected.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("6505551234");
        addressBook("Bob", "bob@example.com", "212 555 0100");
        start(SIGN_UP, "bob", "carol");
        findFriends(0);
        tapText("Search Address Book");
        PhoneNumberInputView input = waitFor(PhoneNumberInputView.class);
        assertTrue(shown("(650) 555-1234", 0) != null && shown("US +1", 0) != null);
        // Opens the country picker dialog; item 2 must be Canada, and picking it swaps the shown
        // code to CA +1.
        input.findViewById(R.id.phone_number_input_country_code_container).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Canada", picker.getListView().getItemAtPosition(2));
        shadowOf(picker.getListView()).performItemClick(2);
        assertTrue(shown("CA +1", 0) != null);
        type(R.id.phone_number_input_number_text, "416 555 0199", EditorInfo.IME_ACTION_DONE);
        waitFor(PhoneNumberConfirmView.class);
        // A wrong code comes first; it must give the retry toast and leave the confirm screen in
        // place.
        type(R.id.phone_number_confirm_code_text, "x", EditorInfo.IME_ACTION_DONE);
        AppHost.toast("Code was not correct. Please re-enter.");
        // The server's code is looked up for the full number: the CA +1 prefix joined with the
        // typed digits gives +14165550199.
        type(R.id.phone_number_confirm_code_text, ApiServer.verificationCode("+14165550199"), EditorInfo.IME_ACTION_DONE);
        waitFor(FindFriendsView.class);
        row("bob");
    }

    @Test
    public void contactsWithoutMatchesSayNoMatchesFound() throws Exception {
        addressBook("Zed", "zed@example.com", "212 555 0100");
        // The phone is marked as already confirmed in the app's preferences. The test then neither
        // taps the search button nor enters a number before expecting the empty result.
        RuntimeEnvironment.getApplication().getSharedPreferences("taco_settings", 0).edit()
                .putBoolean("user_phone_confirmed", true).commit();
        start(BANNER, "bob");
        findFriends(0);
        AppHost.idleUntil(() -> shown("No matches found", 0) != null);
    }

    @Test
    public void facebookFriendsAreListedOnceTheSdkSessionOpens() throws Throwable {
        // Cleared before and after, so an SDK session from another test cannot leak into this one.
        Session.setActiveSession(null);
        start(BANNER, "bob");
        // Calls getFacebookFriends as bob, with a Facebook token of his own, before alice
        // searches.
        AppHost.client().getFacebookFriends(others.get("bob").token, "bob-facebook-token");
        findFriends(1);
        tapText("Search Facebook");
        // Tapping search must start the SDK's login activity.
        assertEquals("com.facebook.LoginActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // While Facebook's login covers the app.
        controller.pause().stop();
        // Signs in while the activity is stopped. The restart and resume then let the app pick up
        // the open session, list bob and save the token to its preferences.
        AppHost.facebookSignIn(controller.get(), "alice-facebook-token", "email", "public_profile", "user_friends");
        controller.restart().resume();
        row("bob");
        assertEquals("alice-facebook-token", RuntimeEnvironment.getApplication()
                .getSharedPreferences("taco_settings", 0).getString("facebook_token", null));
        Session.setActiveSession(null);
    }

    @Test
    public void twitterFriendsAreListedAfterSignInAndAFailedSignInSaysSo() throws Throwable {
        start(BANNER, "bob");
        // Calls getTwitterFriends as bob, with his own token and secret, before alice searches.
        AppHost.client().getTwitterFriends(others.get("bob").token, "bob-twitter-token", "secret", 2);
        findFriends(2);
        tapText("Search Twitter");
        // No sign-in session is set yet, so the first search fails with this toast.
        AppHost.toast("Twitter Auth failed.");
        TwitterAuthClient.setSignInSession(new TwitterSession(new TwitterAuthToken("alice-twitter-token", "secret")));
        try {
            tapText("Search Twitter");
            row("bob");
        } finally {
            // Reset in finally, so the static session never reaches later tests, even if the wait
            // above fails.
            TwitterAuthClient.setSignInSession(null);
        }
    }

    @Test
    public void searchShowsSuggestionsThenMatchesOrNoUsersFound() throws Exception {
        start(NOTIFICATIONS, "bob", "bobby", "carol");
        findFriends(3);
        // Before any search the tab lists suggestions under their heading.
        row("carol");
        assertTrue(shown("People you might love", 0) != null);
        type(R.id.search_box, "bob", EditorInfo.IME_ACTION_SEARCH);
        row("bobby");
        // The query replaces the suggestions, so carol is no longer shown.
        assertNull(shown("carol", 0));
        type(R.id.search_box, "bobx", EditorInfo.IME_ACTION_DONE); // an edit, and a key other than search
        type(R.id.search_box, "bob", EditorInfo.IME_ACTION_SEARCH);
        row("bobby");
        type(R.id.search_box, "zed", EditorInfo.IME_ACTION_SEARCH);
        AppHost.idleUntil(() -> shown("No users found.", 0) != null);
    }

    @Test
    public void aFoundFriendIsFollowedUnfollowedAndOpenedThenDoneGoesToThePostList() throws Exception {
        start(BANNER, "bob");
        findFriends(3);
        type(R.id.search_box, "bob", EditorInfo.IME_ACTION_SEARCH);
        // Two clicks on the same button: follow, then unfollow, each waited for before the next.
        followButton("bob").performClick();
        AppHost.idleUntil(() -> follows("bob"));
        followButton("bob").performClick();
        AppHost.idleUntil(() -> !follows("bob") && !showsFollowed("bob"));
        row("bob").performClick();
        waitFor(ProfileView.class);
        // Waits for the profile's name text, which for bob reads exactly as given here.
        AppHost.idleUntil(() -> shown("bob Name ", 0) != null);
        controller.get().onBackPressed();
        waitFor(FindFriendsView.class);
        AppHost.action(controller.get());
        waitFor(PostListView.class);
        // Back from the post list, reached through the flow's final action, finishes the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void skipOnThePhoneScreenDuringSignUpOpensPopular() throws Exception {
        start(SIGN_UP);
        findFriends(0);
        tapText("Search Address Book");
        waitFor(PhoneNumberInputView.class);
        // Skipping the phone input during sign-up leaves the flow for the post list, which must
        // show the Popular feed.
        AppHost.action(controller.get());
        waitFor(PostListView.class);
        assertTrue(shown("Popular", 0) != null);
    }
}

/*
 * Covers the compose flow from Refine's Next on: tagging a place, attaching a link, posting
 * anonymously, the sharing switches, Done, and back navigation. open() starts the server, signs a
 * user up, launches the app and annotates a new post, leaving the annotation screen shown. The
 * controller and activity are static, and every helper reads them. Sign-in sessions and the Tumblr
 * test server are static as well, so signOut() clears them after each test. sharedTo() taps Done
 * and searches the log for the app's cross-post event.
 */
package me.talroria.app.composeflow;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import apiserver.TumblrServer;

import co.renmenex.taco.model.*;

import com.facebook.*;
import com.twitter.sdk.android.core.*;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.IOException;

import me.talroria.app.*;
import me.talroria.app.composeflow.screen.helpers.ImagePickerSearchItemView;
import me.talroria.app.composeflow.view.*;
import me.talroria.app.mainflow.view.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import static android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
import static me.talroria.app.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compose flow from Refine's Next on. Robolectric draws no GL frame, so each run leaves a blank
 * one where EffectibleImageView's glReadPixels would; Next then composites and saves it for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.FileImageDecoder.class)
public class PostAnnotationTest {
    /**
     * Row containers on the annotation screen; part() reads children 1 to 3 of these rows.
     */
    static final int PLACE = R.id.post_link_add_location_container, LINK = R.id.post_link_add_url_container,
            FB = R.id.post_link_fb_share_container, TUMBLR = R.id.post_link_tumblr_share_container;
    /**
     * Set by launchApp(); every static helper reads them, so open() or launchApp() must run first.
     */
    static org.robolectric.android.controller.ActivityController<SuperAppActivity> controller;
    static SuperAppActivity activity;

    @After
    public void signOut() {
        // The Facebook and Twitter sessions and the Tumblr server outlive a test, so they are
        // reset here to keep the next test from starting signed in.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
            Session.setActiveSession(null);
        }
        TwitterAuthClient.setSignInSession(null);
        TumblrServer.stop();
        System.clearProperty("tumblr.api.uri");
    }

    static void launchApp() {
        controller = launch();
        activity = controller.get();
        // Waiting for the feed makes sure its Compose action and posts are there before a test
        // goes on.
        shown(PostListView.class);
    }

    static void open() {
        startServer();
        signUp("ann", true);
        launchApp();
        tap(activity.getWindow().getDecorView(), "Compose");
        // annotate() carries the post through Refine's Next onto the annotation screen.
        annotate(activity, "sunny beach");
    }

    static <T extends View> T shown(Class<T> type) {
        return AppHost.shown(activity, type);
    }

    static void click(int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so the navigation or dialog it starts has happened before the next
        // check.
        idle();
    }

    static void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void back(Class<? extends View> to) {
        activity.onBackPressed();
        // Also checks that back landed on the expected screen.
        shown(to);
    }

    static View label(String label) {
        // Returns null when no view shows that text, so callers wait with != null.
        return withText(activity.getWindow().getDecorView(), label);
    }

    /** A row's text (1), switch (2) or right icon (3). */
    static View part(int row, int index) {
        return ((ViewGroup) activity.findViewById(row)).getChildAt(index);
    }

    static String text(int row) {
        return ((TextView) part(row, 1)).getText().toString();
    }

    static boolean on(int row) {
        return ((Switch) part(row, 2)).isChecked();
    }

    /** Taps Done and tells whether the post went out with that network's credentials. */
    static boolean sharedTo(String network) {
        action(activity);
        shown(PostListView.class);
        // ShadowLog keeps every log line of the test, so any cross-post event for the network
        // logged so far counts.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Event: crosspost_posted_to_" + network));
    }

    static String toast() {
        // Null while no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    static void searchPlaces(String query) {
        type(R.id.search_box, query);
        ((TextView) activity.findViewById(R.id.search_box)).onEditorAction(IME_ACTION_SEARCH);
    }

    @Test
    public void tagsAFoundPlace() {
        open();
        click(PLACE);
        ListView list = shown(LocationSearchView.class).findViewById(R.id.location_result_list);
        // The list fills with more than one place before any query, and a search for "pier"
        // narrows it to one.
        idleUntil(() -> list.getCount() > 1);
        searchPlaces("pier");
        idleUntil(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        shown(PostAnnotationView.class);
        assertEquals("Harbor Pier", text(PLACE));
    }

    @Test
    public void aSearchWithoutPlacesSaysSo() {
        open();
        click(PLACE);
        shown(LocationSearchView.class);
        searchPlaces("nowhere at all");
        // The empty result is shown as a label on the screen, and the test waits for it to appear.
        idleUntil(() -> label("No places found for that query...") != null);
    }

    @Test
    public void clearsThePlace() {
        tagsAFoundPlace();
        // Child 3, the row's right icon, clears the place and restores the row's default text.
        part(PLACE, 3).performClick();
        assertEquals("Add location", text(PLACE));
    }

    @Test
    public void attachesTheUrlOnTheClipboard() {
        open();
        // With a URL on the clipboard, tapping the link row asks first in a dialog; its positive
        // button attaches that URL.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "https://shop.example/a"));
        click(LINK);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("URL In Clipboard", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://shop.example/a", text(LINK));
    }

    @Test
    public void clearsTheLink() {
        attachesTheUrlOnTheClipboard();
        part(LINK, 3).performClick();
        assertEquals("Add link", text(LINK));
    }

    @Test
    public void choosesALinkInTheBrowser() {
        open();
        click(LINK);
        // The search bar is the first child of the chooser's first child.
        TextView bar = (TextView) ((ViewGroup) shown(LinkChooserView.class).getChildAt(0)).getChildAt(0);
        bar.setText("sunny day");
        bar.onEditorAction(IME_ACTION_SEARCH);
        WebView web = activity.findViewById(R.id.main_webview);
        // Text that is not a URL is sent to a Google search, with the space encoded as %20.
        assertEquals("https://www.google.com/search?q=sunny%20day", shadowOf(web).getLastLoadedUrl());
        String url = System.getProperty("taco.api.uri") + "share/1";
        // The shadow WebView does not navigate by itself, so the override check, the load and the
        // success callbacks are called in the order a real page load makes them.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        web.loadUrl(url);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The action-bar action takes the page now loaded as the link and returns to the
        // annotation screen.
        action(activity);
        shown(PostAnnotationView.class);
        assertEquals(url, text(LINK));
    }

    @Test
    public void postsAnonymously() {
        open();
        click(R.id.post_link_add_identity);
        assertTrue(on(R.id.post_link_add_identity));
        assertEquals("Post anonymously", text(R.id.post_link_add_identity));
    }

    static void loginStarted() {
        // Reads and removes the next started activity, so each call checks a new start.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSignsInAndShares() {
        open();
        click(FB);
        loginStarted();
        // The activity is stopped as if LoginActivity covered it, signed in meanwhile with publish
        // permission, then brought back so it picks the session up.
        controller.pause().stop();
        facebookSignIn(activity, "fb", "public_profile", "user_friends", "publish_actions");
        controller.start().resume();
        idle();
        assertTrue(on(FB));
        assertTrue(sharedTo("facebook"));
    }

    @Test
    public void facebookCachedSignInOnlyAsksToPublish() {
        open();
        // Signing in with read permissions only and then dropping the active session leaves just
        // the cached token. The tap still starts login to ask for publishing, shows no toast and
        // turns the switch on.
        facebookSignIn(activity, "fb", "public_profile", "user_friends");
        Session.setActiveSession(null);
        click(FB);
        loginStarted();
        assertNull(toast());
        assertTrue(on(FB));
    }

    @Test
    public void twitterSignsInAndShares() {
        int twitter = R.id.post_link_twitter_share_container;
        open();
        click(twitter);
        // Without a Twitter session the tap gives the toast and leaves the switch off; once a
        // session exists, the same tap turns it on.
        assertEquals("Hmm...with authorization, sharing to Twitter won't work.", toast());
        assertFalse(on(twitter));
        TwitterAuthClient.setSignInSession(new TwitterSession(new TwitterAuthToken("tw", "secret")));
        click(twitter);
        assertTrue(sharedTo("twitter"));
    }

    @Test
    public void twitterOffIsNotShared() {
        int twitter = R.id.post_link_twitter_share_container;
        open();
        TwitterAuthClient.setSignInSession(new TwitterSession(new TwitterAuthToken("tw", "secret")));
        click(twitter);
        // The second tap turns the switch off again, so Done posts nothing to Twitter.
        click(twitter);
        assertFalse(sharedTo("twitter"));
    }

    static void connectTumblr(String password, String... blogs) throws IOException {
        // Port 0 lets TumblrServer take a free port, and the property points the app at it. Only
        // "secret1" is a valid password for the account.
        System.setProperty("tumblr.api.uri", "http://localhost:" + TumblrServer.start(0) + "/");
        TumblrServer.addAccount("ann@example.com", "secret1", blogs);
        open();
        click(TUMBLR);
        shown(TumblrConnectView.class);
        type(R.id.tumblr_auth_email, "ann@example.com");
        type(R.id.tumblr_auth_password, password);
        action(activity);
    }

    @Test
    public void tumblrConnectsWithEmailAndPassword() throws IOException {
        connectTumblr("wrong", "annsblog");
        AppHost.toast("Invalid xAuth credentials.");
        // After a bad password the field stays enabled for another try. With a single blog, a
        // correct login returns straight to the annotation screen without asking which blog.
        assertTrue(activity.findViewById(R.id.tumblr_auth_password).isEnabled());
        type(R.id.tumblr_auth_password, "secret1");
        action(activity);
        shown(PostAnnotationView.class);
        click(TUMBLR);
        assertTrue(on(TUMBLR));
    }

    @Test
    public void tumblrBlogIsPicked() throws IOException {
        connectTumblr("secret1", "annsblog", "annsart");
        ListView blogs = (ListView) shown(TumblrSelectBlogView.class).getChildAt(0);
        assertEquals(2, blogs.getCount());
        // With two blogs a picker shows; the second blog is chosen.
        blogs.performItemClick(null, 1, 1);
        shown(PostAnnotationView.class);
        click(TUMBLR);
        assertTrue(sharedTo("tumblr"));
    }

    @Test
    public void tumblrSwitchesOnAndOff() {
        open();
        // A saved token, secret and blog make Tumblr already connected, so the tap turns the
        // switch on without the connect screen, and the second tap turns it off.
        activity.getSharedPreferences("taco_settings", 0).edit().putString("tumblr_token", "t")
                .putString("tumblr_token_secret", "s").putString("tumblr_share_blog", "annsblog").commit();
        click(TUMBLR);
        assertTrue(on(TUMBLR));
        click(TUMBLR);
        assertFalse(sharedTo("tumblr"));
    }

    @Test
    public void instagramSharesWhenInstalled() {
        int instagram = R.id.post_link_instagram_share_container;
        open();
        click(instagram);
        // The switch stays off until a package with Instagram's name is installed through the
        // shadow package manager.
        assertEquals("Instagram is not installed. :( Grab it in the PlayStore.", toast());
        assertFalse(on(instagram));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(app);
        click(instagram);
        assertTrue(sharedTo("instagram"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser; its inner intent targets Instagram's package and
        // streams the image from the app's own cachedfiles content authority.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("me.talroria.app.cachedfiles", share.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
    }

    @Test
    public void doneShowsThePostInTheFeed() {
        open();
        action(activity);
        shown(PostListView.class);
        // The feed shows the post's text upper-cased.
        idleUntil(() -> label("SUNNY BEACH") != null);
    }

    @Test
    public void doneShowsTheResponseUnderItsParent() throws Throwable {
        startServer();
        UserCreateOrLoginReply bob = otherUser("bob");
        client().createPost(bob.token, null, "morning run", new Superlative("THE BEST", null, null), "bob",
                null, null, null, null, false, null, null, null, null);
        // Following the other user puts that user's post in the feed, where its comment button
        // leads to the post's detail.
        client().followFriend(bob.user.id, signUp("ann", true).token);
        launchApp();
        idleUntil(() -> label("MORNING RUN") != null);
        click(R.id.comment_button);
        shown(PostDetailView.class);
        click(R.id.response_button_container);
        annotate(activity, "sunny beach");
        action(activity);
        shown(PostDetailView.class);
        idleUntil(() -> {
            // The counter row sits below the post and the tab row: scroll to it.
            ListView list = AppHost.find(activity.getWindow().getDecorView(), PostDetailView.class).getListView();
            // A ListView only creates rows near its selection, so selecting the last row is what
            // lets the counter row appear as a label.
            list.setSelection(list.getCount() - 1);
            return label("One Response") != null;
        });
    }

    @Test
    public void cancelAndBackReturnWhereTheCodeSays() {
        open();
        click(PLACE);
        shown(LocationSearchView.class);
        // On the place search the action-bar action cancels back to the annotation screen, while
        // back leaves the link chooser and the Tumblr connect screen.
        action(activity);
        shown(PostAnnotationView.class);
        click(LINK);
        shown(LinkChooserView.class);
        back(PostAnnotationView.class);
        click(TUMBLR);
        shown(TumblrConnectView.class);
        back(PostAnnotationView.class);
        back(RefinePostView.class);
        click(R.id.pick_camera_button);
        shown(CameraCaptureView.class);
        // From the camera, the action opens the image picker; its search item leads to image
        // search, whose action returns before back steps out to compose and then the feed.
        action(activity);
        shown(ImagePickerSearchItemView.class).performClick();
        shown(ImageSearchView.class);
        action(activity);
        back(ComposeView.class);
        back(PostListView.class);
    }
}

/*
 * Exercises the main feed and post screens under Robolectric against the test API server, with
 * posts created through the client rather than the UI. Each test sets up through users, directly
 * or via openDetail, and creates posts. It then calls open, which launches the activity and holds
 * the feed's ListView in list and, if asked, its first row in card. row, texts and shows read the
 * screen, while frames, touch, tap, finger and pull drive the main looper and feed it raw touch
 * events. Detail tests reassign list to the detail screen's ListView, so later row and texts calls
 * read that list instead.
 */
package me.talroria.app.mainflow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostRowWrapper;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeFlowView;
import me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView;
import me.talroria.app.mainflow.view.PostDetailView;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.ProfileView;
import me.talroria.app.mainflow.view.UserListView;
import me.talroria.app.mainflow.view.helpers.FeedPostWithProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import static me.talroria.app.AppHost.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feeds and posts: alice, the app's user, follows bob; each user posts through a client of their own. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * A place as JSON with latitude, longitude and name. It is passed as the place of posts that
     * must show in the nearby feed and on the swiped card.
     */
    static final String PLACE = "{\"lat\":37.7793,\"long\":-122.4193,\"name\":\"Central Station\"}";
    /**
     * JUnit builds a new instance for each test, so these fields start empty in each; open fills
     * activity, list and card.
     */
    UserCreateOrLoginReply me;
    UserCreateOrLoginReply bob;
    SuperAppActivity activity;
    ListView list;
    FeedPostWithProfileView card;

    void users() {
        AppHost.startServer();
        me = AppHost.signUp("alice", true);
        bob = AppHost.otherUser("bob");
        // alice follows bob on the server before launch, so bob's posts are in her friends feed.
        api().followFriend(bob.user.id, me.token);
    }

    static TacoService api() {
        return AppHost.client();
    }

    static String url(String path) {
        // The API's base address comes from a system property, and paths are appended as given, so
        // they carry no leading slash.
        return System.getProperty("taco.api.uri") + path;
    }

    static byte[] get(String path) throws Exception {
        return new URL(url(path)).openStream().readAllBytes();
    }

    static Post post(UserCreateOrLoginReply by, String text, Post parent, String place, Link link) throws Throwable {
        // Every post made here has the same superlative and image; a non-null parent makes it a
        // response.
        return api().createPost(by.token, parent == null ? null : parent.id, text, new Superlative("THE BEST", null, null),
                null, null, url("images/catalog/sunset.png"), place, link, false, null, null, null, null);
    }

    Post post(String text) throws Throwable {
        return post(bob, text, null, null, null);
    }

    /** Starts on the feed; with a card, once the posts and the (empty) older page came. */
    void open(boolean withCard) {
        activity = AppHost.launch().get();
        list = shown(PostListView.class).getPostListView();
        // With a card, the wait also needs the load-more footer gone, so the card is taken only
        // after the empty older page came back.
        idleUntil(() -> list.getAdapter().getCount() > 0 && (!withCard || list.getFooterViewsCount() == 0));
        card = withCard ? row(0) : null;
    }

    <T extends View> T shown(Class<T> type) {
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> AppHost.find(root, type) != null);
        return AppHost.find(root, type);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T row(int position) {
        // Selects the position and runs 50 ms of frames so the list lays it out.
        list.setSelection(position);
        frames(50);
        // Children are only the laid-out rows, so the index is relative to the first visible one:
        // position 3 with row 2 first visible is child 1.
        return (T) list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static void click(View in, int id) {
        in.findViewById(id).performClick();
    }

    static void toast(String text) {
        // Waits for the latest toast, not just any toast, to have this text.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows' post texts; other rows, but the load-more footer, give empty ones. */
    String texts() {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // By operator precedence the bar is appended only to non-null items. A post c, a
            // non-post item and the null footer give c||.
            texts.append(item == null ? "" : (item instanceof Post ? ((Post) item).text : "") + "|");
        }
        return texts.toString();
    }

    static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        // Every child is searched even after a match, with |= gathering the result.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Runs the display's frames (layout, animations, gesture timeouts) for that long. */
    static void frames(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View view, int action, long down, long time, float x, float y) {
        // The event time is down plus time, at the given coordinates with no meta state; calls
        // that share a down time make up one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + time, action, x, y, 0));
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (10, 10) in the view's own coordinates, then 100 ms of
        // frames. Two calls in a row are what the heart test uses as a double tap.
        touch(view, MotionEvent.ACTION_DOWN, t, 0, 10, 10);
        touch(view, MotionEvent.ACTION_UP, t, 50, 10, 10);
        frames(100);
    }

    /** A finger on the card, given to the window: a drag to toX, or a press held for the time. */
    void finger(float fromX, float toX, long hold) {
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Equal ends send only the down. Otherwise a down and ten moves go out 20 ms apart, each a
        // tenth of the way: finger(300, 20, 0) steps x through 300, 272, 244 and on to 20 over 200
        // ms. The y stays 100 px below the card's top on screen.
        for (int k = 0; k <= (fromX == toX ? 0 : 10); k++) {
            touch(window, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, t, 20 * k,
                    fromX + (toX - fromX) * k / 10, at[1] + 100);
        }
        // A nonzero hold leaves the finger down after that much time, and the caller sends the up.
        frames(hold);
        if (hold == 0) {
            // The up comes 220 ms after the down, and the second of frames lets the card settle
            // before the test checks it.
            touch(window, MotionEvent.ACTION_UP, t, 220, toX, at[1] + 100);
            frames(1000);
        }
    }

    void pick(String item) {
        // The action bar's custom view is the feed title; clicking it opens a popup menu.
        activity.getActionBar().getCustomView().performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Clicks each entry whose view tree shows the item, then checks that the title took
            // its text.
            if (shows(menu.getChildAt(i), item)) {
                menu.getChildAt(i).performClick();
            }
        }
        assertTrue(shows(activity.getActionBar().getCustomView(), item));
    }

    void scrollToEnd() {
        // Each pass jumps to the last row, which may load the next older page; the wait ends once
        // the footer is gone.
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            frames(50);
            return list.getFooterViewsCount() == 0;
        });
    }

    /** A finger pulls the list down; the refresh starts as the spinner settles. */
    void pull() throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.posts_refresh_container);
        long t = SystemClock.uptimeMillis();
        // y runs 50, 90 and on to 490: a down and eleven moves, each with an event time equal to
        // its y, then the up at 500 ms.
        for (int y = 50; y <= 490; y += 40) {
            touch(refresh, y == 50 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, t, y, 100, y);
        }
        touch(refresh, MotionEvent.ACTION_UP, t, 500, 100, 490);
        // The release must already start the refresh; the 500 ms of frames let the spinner settle
        // before the listener call below.
        assertTrue(refresh.isRefreshing());
        frames(500);
        // Robolectric runs the spinner's animation but not the spinner view's onAnimationEnd, where
        // SwipeRefreshLayout calls its listener; that call is made here.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(refresh.getChildAt(1));
    }

    static void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must carry this title, and its positive button confirms.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    boolean hearting() {
        // A Boolean tag on the card's large image view; unboxing throws if the tag was never set.
        return (Boolean) card.getPostItemFeedWithMetaLargeView().getTag(R.id.feed_post_image_view_controller_is_hearting);
    }

    @Test
    public void friendsPopularAndNearbyFromTheTitleMenu() throws Throwable {
        users();
        post(bob, "bob near", null, PLACE, null);
        // carol is not followed, so her post appears only in Popular.
        post(AppHost.otherUser("carol"), "carol", null, null, null);
        open(false);
        assertEquals("bob near|", texts());
        pick("Popular");
        // Popular orders carol's post before bob's.
        idleUntil(() -> texts().equals("carol|bob near|"));
        pick("Nearby");
        // Without a location, the nearby feed shows the loading-failed text in its empty view.
        String failed = activity.getString(R.string.feed_loading_failed);
        idleUntil(() -> shows(activity.findViewById(R.id.empty_list_item), failed));
        // A location close to PLACE's coordinates, followed by a pull, lets the nearby feed list
        // bob's placed post.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.78);
        here.setLongitude(-122.42);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        pull();
        idleUntil(() -> texts().equals("bob near|"));
        click(row(0), R.id.comment_button);
        shown(PostDetailView.class);
        activity.onBackPressed(); // the feed comes back from its saved state; a pull fetches again
        // Back restores a new post list, so the ListView must be looked up again.
        list = shown(PostListView.class).getPostListView();
        post(bob, "bob nearer", null, PLACE, null);
        pull();
        // The newer placed post is prepended on the next pull.
        idleUntil(() -> texts().equals("bob nearer|bob near|"));
    }

    @Test
    public void pullingDownPrependsNewerPostsAndThePillScrollsUpToThem() throws Throwable {
        users();
        post("a");
        post("b");
        open(false);
        // Posted after launch, so only the pull brings it.
        post("c");
        pull();
        idleUntil(() -> texts().equals("c|b|a|"));
        frames(50);
        View pill = activity.findViewById(R.id.new_posts_pill);
        assertEquals(View.VISIBLE, pill.getVisibility());
        // The list keeps the row that was on top, so the new post sits above the first visible
        // position and the pill shows.
        assertEquals(1, list.getFirstVisiblePosition());
        // The pill scrolls to the top and hides itself once the 1000 ms of frames have run the
        // scroll.
        pill.performClick();
        frames(1000);
        assertEquals(View.GONE, pill.getVisibility());
        assertEquals(0, list.getFirstVisiblePosition());
        pull();
        // A pull with nothing new gives this toast instead.
        toast("No newer posts available!");
    }

    @Test
    public void scrollingToTheEndPagesOlderPostsOfEachFeedThenDropsTheFooter() throws Throwable {
        users();
        post(AppHost.otherUser("carol"), "carol", null, null, null);
        // 31 of bob's posts, newest first, so the friends feed ends with b1 and b0. Popular also
        // holds carol's post, made before them, at its end.
        for (int i = 0; i < 31; i++) {
            post("b" + i);
        }
        open(false);
        scrollToEnd();
        assertTrue(texts().endsWith("b1|b0|"));
        pick("Popular");
        // Switching feeds must bring the footer back before Popular is paged.
        idleUntil(() -> list.getFooterViewsCount() == 1);
        scrollToEnd();
        assertTrue(texts().endsWith("b1|b0|carol|"));
    }

    @Test
    public void heartShowsCountAndBurstAndADoubleTapTakesItBack() throws Throwable {
        users();
        Post post = post("hi");
        open(true);
        TextView heart = (TextView) card.findViewById(R.id.heart_button);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Counts the content layers, so the heart's burst shows as one more child.
        int layers = content.getChildCount();
        heart.performClick();
        assertEquals("1", heart.getText().toString());
        assertEquals(layers + 1, content.getChildCount());
        // A second click while the first request runs gives only the slow-down toast.
        heart.performClick();
        assertEquals("Slow down...we are already processing your hearting wish", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> !hearting());
        // Two taps on the picture make a double tap, which takes the heart back. The count drops
        // to 0 and, once the request is done, the server shows the post as not loved.
        tap(card.findViewById(R.id.image_view));
        tap(card.findViewById(R.id.image_view));
        assertEquals("0", heart.getText().toString());
        idleUntil(() -> !hearting());
        assertFalse(api().fetchPost(me.token, post.id).metadata.viewerLoved);
    }

    @Test
    public void whenThePostIsGoneTheHeartRollsBackAndSharingFails() throws Throwable {
        users();
        Post post = post("gone");
        open(true);
        // Deleted on the server after the card loaded, so the card still shows it.
        api().deletePost(post.id, bob.token);
        click(card, R.id.heart_button);
        toast("Hmmm...hearting failed. Try again.");
        // The failed heart rolls the count back to 0.
        assertEquals("0", text(card, R.id.heart_button));
        // A left swipe reveals the share action, which fails as well; the last dialog must not be
        // left showing.
        finger(300, 20, 0);
        click(card, R.id.right_side_action_button);
        toast("Sharing Failed. :(");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void longPressOnTheHeartListsWhoHeartedThePost() throws Throwable {
        users();
        // alice loves the post on the server before launch, so the list of lovers holds her.
        api().mark(post("loved").id, me.token, MarkType.LOVE, true);
        open(true);
        card.findViewById(R.id.heart_button).performLongClick();
        ListView lovers = (ListView) shown(UserListView.class).findViewById(R.id.user_list);
        idleUntil(() -> lovers.getAdapter().getCount() > 0);
        assertEquals("alice", ((User) lovers.getAdapter().getItem(0)).username);
    }

    @Test
    public void swipingRightShowsTheAuthorLinkAndPlace() throws Throwable {
        users();
        // Downloads an image from the server, uploads it as bob and sets the returned file name as
        // his profile picture.
        File picture = File.createTempFile("bob", ".png");
        Files.write(picture.toPath(), get("images/catalog/ocean.png"));
        api().setProfileImage(bob.token, api().postImage(new TypedString(bob.token.toString()),
                new TypedFile("image/png", picture)).fileName);
        Post linked = post("linked");
        // The newest post, and so the first card, links to the share address of the earlier post
        // and carries PLACE.
        post(bob, "placed", null, PLACE, new Link(url("share/" + linked.id)));
        open(true);
        // Dragging right from x 20 to 300 slides the profile panel fully in, to translation 0.
        finger(20, 300, 0);
        View profile = card.getProfileFeedImageView();
        assertEquals(0f, profile.getTranslationX(), 0.5f);
        assertEquals("bob", text(profile, R.id.postcard_profile_name));
        // The meta title joins the superlative with the linked post's text.
        assertEquals("THE BEST linked", text(profile, R.id.postcard_meta_title));
        assertEquals("Central Station", text(profile, R.id.postcard_map_place_title));
        idleUntil(() -> ((ImageView) profile.findViewById(R.id.postcard_map_view)).getDrawable() != null);
        click(profile, R.id.postcard_meta_bottom_container);
        // The meta container opens the link's address.
        assertEquals(url("share/" + linked.id), shadowOf(activity).getNextStartedActivity().getDataString());
        click(profile, R.id.postcard_profile_top_container);
        shown(ProfileView.class);
    }

    @Test
    public void swipingLeftSharesThePostsRenderedImage() throws Throwable {
        users();
        Post post = post("share me");
        open(true);
        finger(300, 20, 0);
        assertEquals("Share", text(card, R.id.right_side_action_button_text));
        click(card, R.id.right_side_action_button);
        // The share starts an activity only once its work is done, so the test waits for it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the send intent as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url("share/" + post.id), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must hold exactly the bytes of the server's rendering of this post.
        assertArrayEquals(get("images/rendered/" + post.id + ".jpg"),
                activity.getContentResolver().openInputStream(stream).readAllBytes());
    }

    @Test
    public void swipingLeftDeletesOnesOwnPostAfterTheConfirm() throws Throwable {
        users();
        post("bob's");
        // alice's own post is newest, so the first card is hers and offers delete.
        post(me, "mine", null, null, null);
        open(true);
        finger(300, 20, 0);
        click(card, R.id.right_side_bottom_action_button);
        confirm("DELETE");
        toast("Post deleted");
        // Only bob's post stays.
        assertEquals("bob's|", texts());
    }

    @Test
    public void swipingLeftReportsAndUnreportsSomeoneElsesPost() throws Throwable {
        users();
        Post post = post("rude");
        open(true);
        // Two rounds on the same card: Report sets the viewer's flag and Un-report clears it. Each
        // round closes the reveal to 0, and the label is back to Report at the end.
        for (String label : new String[] {"Report", "Un-report"}) {
            finger(300, 20, 0);
            assertEquals(label, text(card, R.id.right_side_bottom_action_button_text));
            click(card, R.id.right_side_bottom_action_button);
            confirm(label.toUpperCase());
            assertEquals(0f, card.getRightSideRevealView().getCurrentValue(), 0f);
            boolean flagged = label.equals("Report");
            idleUntil(() -> api().fetchPost(me.token, post.id).metadata.viewerFlagged == flagged);
        }
        assertEquals("Report", text(card, R.id.right_side_bottom_action_button_text));
    }

    @Test
    public void holdingACardHidesItsTextUntilReleased() throws Throwable {
        users();
        post("words");
        // A picture without a superlative has no text: holding it or opening it shows none.
        api().createPost(bob.token, null, "bare", null, null, null, url("images/catalog/sunset.png"), null, null, false, null, null, null, null);
        open(true);
        View bare = card.getOverlayView();
        // The bare post is newest and so the first card. A hold of 800 ms with no move sends only
        // a down, and the up is sent by hand.
        finger(100, 100, 800);
        touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP, SystemClock.uptimeMillis(), 0, 100, 200);
        // A card without text keeps its overlay gone, even while held.
        assertEquals(View.GONE, bare.getVisibility());
        card = row(1);
        View words = card.getOverlayView();
        finger(100, 100, 800);
        // While held, the text overlay hides but keeps its space; the release shows it again.
        assertEquals(View.INVISIBLE, words.getVisibility());
        touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP, SystemClock.uptimeMillis(), 0, 100, 200);
        assertEquals(View.VISIBLE, words.getVisibility());
        // Opening the bare post's detail shows no overlay there either.
        click(row(0), R.id.comment_button);
        list = shown(PostDetailView.class).getListView();
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(View.GONE, ((FeedPostWithProfileView) row(0)).getOverlayView().getVisibility());
    }

    /** bob's post with two responses (bob's, then alice's), opened from its card's comment button. */
    void openDetail() throws Throwable {
        users();
        Post top = post("top");
        // bob answers first and alice second, so alice's answer is the newer.
        post(bob, "bob's answer", top, null, null);
        post(me, "my answer", top, null, null);
        open(true);
        assertEquals("2", text(card, R.id.comment_button));
        click(card, R.id.comment_button);
        list = shown(PostDetailView.class).getListView();
        // Four rows: the post, the tabs, the response count and one row of two response tiles.
        idleUntil(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void theDetailShowsResponsesAndAResponseItsAncestors() throws Throwable {
        openDetail();
        assertEquals("2 Responses", text(row(2), R.id.response_text));
        // The tiles put the newer answer on the left.
        PostRowWrapper tiles = (PostRowWrapper) list.getAdapter().getItem(3);
        assertEquals("my answer", tiles.leftPost.text);
        assertEquals("bob's answer", tiles.rightPost.text);
        // Tapping the right tile opens that response's detail, which lists its parent above it.
        tap(((TwoColumnPostFeedItemView) row(3)).getRightPost().findViewById(R.id.image_view));
        frames(400);
        idleUntil(() -> {
            // The tap brings a new detail view, so each poll looks it up again. texts gives the
            // parent, a non-post row, the response and another non-post row.
            list = AppHost.find(activity.getWindow().getDecorView(), PostDetailView.class).getListView();
            return texts().equals("top||bob's answer||");
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.response_share_love_text).getVisibility());
    }

    @Test
    public void respondOpensComposeForAResponse() throws Throwable {
        openDetail();
        // The respond button lives outside the list, so it is found from the window.
        click(activity.getWindow().getDecorView(), R.id.response_button_container);
        ComposeFlowView compose = shown(ComposeFlowView.class);
        // with the superlatives for responses
        idleUntil(() -> shows(compose, "ME TOO"));
    }

    @Test
    public void theCommentsTabSendsACommentThatCanBeHearted() throws Throwable {
        openDetail();
        assertEquals("Comments", text(row(1), R.id.tab_right));
        // The right tab swaps the footer from the respond button to the comment box.
        click(row(1), R.id.tab_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_box_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.response_button_container).getVisibility());
        ((EditText) activity.findViewById(R.id.comment_text_box)).setText("nice one");
        click(activity.getWindow().getDecorView(), R.id.comment_send_button);
        // Three rows: the post, the tabs and the sent comment.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        Comment comment = (Comment) list.getAdapter().getItem(2);
        assertEquals("nice one", comment.text);
        assertEquals("alice", comment.nametag);
        TextView heart = (TextView) row(2).findViewById(R.id.heart_button);
        heart.performClick();
        idleUntil(() -> heart.getText().toString().equals("1"));
    }

    Intent launchTo(Post post) {
        // Extras as a notification would give them: the flag, the post id, and its author's id and
        // name.
        return new Intent(RuntimeEnvironment.getApplication(), SuperAppActivity.class).putExtra("launch_to_post", true)
                .putExtra("post_hash", post.id.toString()).putExtra("user_hash", bob.user.id.toString())
                .putExtra("user_name", "bob Name");
    }

    @Test
    public void aNotificationsPostOpensOrWhenItIsGoneTheFeedStays() throws Throwable {
        users();
        Post noted = post("noted");
        Post gone = post("gone");
        // The gone post is deleted before launch; starting on it must leave the feed showing only
        // the other post.
        api().deletePost(gone.id, bob.token);
        ActivityController<SuperAppActivity> controller =
                Robolectric.buildActivity(SuperAppActivity.class, launchTo(gone)).setup();
        activity = controller.get();
        list = shown(PostListView.class).getPostListView();
        idleUntil(() -> texts().equals("noted|"));
        // A new intent for the post that still exists, then a pause and resume, opens its detail.
        controller.newIntent(launchTo(noted)).pause().resume();
        list = shown(PostDetailView.class).getListView();
        assertEquals(noted, list.getAdapter().getItem(0));
        // The launch extra is removed once handled, so the activity's intent no longer has it.
        assertFalse(activity.getIntent().hasExtra("launch_to_post"));
    }
}

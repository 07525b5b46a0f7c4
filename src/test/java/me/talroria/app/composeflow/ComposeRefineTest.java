/*
 * Exercises the compose flow against the local API server, from typing a post's text through
 * picking its image on Refine to publishing bio posts. The user with a picture signs up before
 * each test, so the app opens on the feed. openNewPost() and openProfile() are the two entry
 * points, and both set the activity the other helpers search. Images arrive from suggestions,
 * keyword search, the camera or the device gallery; the checks read the effect view's private
 * bitmap field and the gallery strip's children. publish() supplies the rendered frame that Done
 * needs before tapping it.
 */
package me.talroria.app.composeflow;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.ImageSearchResult;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.seltefen.urchin.util.EffectibleImageView;

import java.io.OutputStream;

import me.talroria.app.AppHost;
import me.talroria.app.DeviceShadows;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.ImageSearchView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.composeflow.view.helpers.PaddedBackgroundSpan;
import me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.mainflow.view.ProfileView;
import me.talroria.app.mainflow.view.helpers.BioPostsAddView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.view.inputmethod.EditorInfo.IME_ACTION_NEXT;
import static android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Compose: text, superlative and nametag, the post's image on Refine, bio posts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.DeviceCamera.class, DeviceShadows.FileImageDecoder.class})
public class ComposeRefineTest {
    // Both are set per test: alice in setUp, activity by openNewPost() or openProfile().
    private UserCreateOrLoginReply alice;
    private SuperAppActivity activity;

    @Before
    public void aliceSignsUp() {
        AppHost.startServer();
        // Signing up with a picture keeps the app off the profile-picture capture screen, so it
        // opens on the feed.
        alice = AppHost.signUp("alice", true);
    }

    @Test
    public void fourLinesAreTakenAndAFifthIsRefused() {
        openNewPost();
        type(R.id.compose_view_main_text, "one\ntwo\nthree\nfour");
        // Four lines are taken. Setting a fifth leaves the field at the four-line text it held
        // before, so the change is refused rather than cut.
        assertEquals("one\ntwo\nthree\nfour", type(R.id.compose_view_main_text, "one\ntwo\nthree\nfour\nfive").getText().toString());
    }

    @Test
    public void theTappedSuperlativeOfTheServersListGoesOnTop() {
        openNewPost();
        SuperlativeStatePicker picker = shown(SuperlativeStatePicker.class);
        // After a first touch near the top, the child at index 2 is "WE SHOULD". A touch 3 px
        // inside it moves that child to the last index, which a ViewGroup draws above its
        // siblings, and shrinks child 0's x scale to 0.
        touch(picker, 5);
        TextView weShould = (TextView) picker.getChildAt(2);
        assertEquals("WE SHOULD", weShould.getText().toString());
        touch(picker, weShould.getY() + 3);
        assertSame(weShould, picker.getChildAt(picker.getChildCount() - 1));
        assertEquals(0f, picker.getChildAt(0).getScaleX(), 0f);
    }

    @Test
    public void theNametagIsSignedAndTooWideInputIsRefused() {
        openNewPost();
        EditText nametag = type(R.id.compose_view_signing_text, "Al");
        // new char[400] is 400 NUL characters, and replace turns them into 400 x's. A
        // 402-character nametag is refused whole, and "Al" stays.
        nametag.setText("Al" + new String(new char[400]).replace('\0', 'x'));
        assertEquals("Al", nametag.getText().toString());
    }

    @Test
    public void nextWaitsForANametagThenOpensRefine() {
        openNewPost();
        type(R.id.compose_view_main_text, "pizza night");
        tap("Next");
        // An empty nametag followed by the keyboard's Next action gives the toast and does not
        // move on.
        type(R.id.compose_view_signing_text, "").onEditorAction(IME_ACTION_NEXT);
        assertEquals("Sorry you will need to add a nametag...", ShadowToast.getTextOfLatestToast());
        type(R.id.compose_view_signing_text, "Al");
        tap("Next");
        // On Refine the nametag is shown with a leading dash: "Al" becomes "-Al".
        assertEquals("-Al", ((TextView) shown(RefinePostView.class).findViewById(R.id.signing_text)).getText().toString());
    }

    @Test
    public void suggestionsForTheTextArriveWhileTypingAndFillTheGallery() {
        openNewPost();
        // Gallery child 0 opens keyword search, as the keyword test shows, so suggestions start at
        // index 1; the first one for "pizza" is the server's pizza.png.
        assertTrue(result(AppHost.refine(activity, "pizza"), 1).fullUrl.uri.getPath().endsWith("pizza.png"));
    }

    @Test
    public void aTappedSuggestionIsShownAndMarked() {
        openNewPost();
        RefinePostView refine = AppHost.refine(activity, "sunset by the sea");
        Object first = preview(refine);
        gallery(refine).getChildAt(2).performClick();
        // Bitmaps are compared by identity, so the wait ends once the effect view holds a new
        // picture. settle() then lets the border animations finish before the marks are read.
        AppHost.idleUntil(() -> preview(refine) != first);
        settle();
        assertTrue(marked(refine, 2));
        assertFalse(marked(refine, 1));
    }

    @Test
    public void theArtButtonShowsTheNextArtImage() {
        openNewPost();
        RefinePostView refine = AppHost.refine(activity, "sunset");
        Object suggestion = preview(refine);
        refine.findViewById(R.id.refine_post_change_image_button).performClick();
        AppHost.idleUntil(() -> preview(refine) != suggestion);
        settle();
        // The art image comes from outside the suggestions, so suggestion 1 loses its mark.
        assertFalse(marked(refine, 1));
    }

    @Test
    public void aKeywordSearchResultIsPickedForThePost() {
        openNewPost();
        gallery(AppHost.refine(activity, "sunset")).getChildAt(0).performClick();
        // An empty query only gives a toast; the search screen stays open for the real query.
        type(R.id.search_box, "").onEditorAction(IME_ACTION_SEARCH);
        assertEquals("Please type a word into the search box.", ShadowToast.getTextOfLatestToast());
        type(R.id.search_box, "pizza").onEditorAction(IME_ACTION_SEARCH);
        GridView grid = shown(ImageSearchView.class).findViewById(R.id.image_search_list);
        AppHost.idleUntil(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        RefinePostView refine = shown(RefinePostView.class);
        // The picked search result is put at index 1 of the gallery and marked, ahead of the
        // suggestions.
        assertTrue(result(refine, 1).fullUrl.uri.getPath().endsWith("pizza.png"));
        assertTrue(marked(refine, 1));
    }

    @Test
    public void theShutterTakesAPhotoCroppedToThePreviewAndTurnedUpright() {
        Camera.CameraInfo rear = new Camera.CameraInfo();
        // A rear camera mounted at 90 degrees, so the captured frame has to be rotated upright
        // before it is cropped to the preview.
        rear.orientation = 90;
        ShadowCamera.addCameraInfo(0, rear);
        openNewPost();
        openCamera();
        click(R.id.camera_capture_button);
        // The expected size comes from the camera shadow's preview and frame sizes.
        assertEquals("240x239", shownPhoto());
    }

    @Test
    public void aPhotoOfTheDeviceGalleryIsPickedSquare() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A 1200x900 JPEG is written into the MediaStore so the gallery strip has exactly one
        // photo. The stub thumbnail gives that row a drawable to wait for.
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = resolver.openOutputStream(photo)) {
            out.write(DeviceShadows.jpeg(1200, 900));
        }
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        openNewPost();
        openCamera();
        RecyclerView strip = activity.findViewById(R.id.gallery_picker);
        AppHost.idleUntil(() -> strip.getChildCount() == 1);
        ImageView thumbnail = strip.getChildAt(0).findViewById(R.id.search_icon_gallery_image_view);
        AppHost.idleUntil(() -> thumbnail.getDrawable() != null);
        thumbnail.performClick();
        // Tapping the thumbnail loads the full photo, and Refine receives a square of 300x300.
        assertEquals("300x300", shownPhoto());
    }

    @Test
    public void theFirstBioPostTakesItsPictureThroughTheCameraFlowAndIsUpdated() throws Throwable {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // With only a front camera, the first bio post's camera opens on it.
        ShadowCamera.addCameraInfo(0, front);
        openProfile();
        tap("Edit");
        // The bio post was created as "hello there", and the compose screen shows it upper-cased.
        assertEquals("HELLO THERE", ((TextView) activity.findViewById(R.id.compose_view_main_text)).getText().toString());
        ((TextView) activity.findViewById(R.id.compose_view_main_text)).setText("HELLO AGAIN");
        tap("Next");
        activity.onBackPressed(); // the edited text comes back, not the bio post's
        // Going back from Refine keeps the edited text instead of reloading the bio post's text.
        assertEquals("HELLO AGAIN", ((TextView) activity.findViewById(R.id.compose_view_main_text)).getText().toString());
        tap("Next");
        click(R.id.pick_camera_button);
        click(R.id.navigation_camera_button);
        Object photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_preview)).getDrawable()).getBitmap();
        click(R.id.camera_confirm_positive_button);
        // Confirming the camera shot returns to Refine with that same bitmap instance.
        assertSame(photo, preview(shown(RefinePostView.class)));
        publish();
        BioPost first = AppHost.client().getProfile(alice.token, alice.user.id).bioPosts.get(0);
        // The published first bio post no longer points at the sunset.png it was created with, so
        // the edit replaced its image.
        assertFalse(first.imageURL.uri.getPath().endsWith("sunset.png"));
    }

    @Test
    public void theTextButtonCyclesTheColourStyles() {
        openNewPost();
        TextView nametag = AppHost.refine(activity, "pizza").findViewById(R.id.signing_text);
        assertEquals(0xFF000000, textColour(nametag));
        click(R.id.refine_post_change_text_button);
        // Opaque black becomes opaque white after one press, and four presses bring it back to
        // black.
        assertEquals(0xFFFFFFFF, textColour(nametag));
        click(R.id.refine_post_change_text_button);
        click(R.id.refine_post_change_text_button);
        click(R.id.refine_post_change_text_button);
        assertEquals(0xFF000000, textColour(nametag));
    }

    @Test
    public void theEffectsButtonCyclesTheEffects() {
        openNewPost();
        EffectibleImageView image = AppHost.refine(activity, "pizza").getEffectibleView();
        click(R.id.refine_post_change_effects_button);
        // One press selects AUTOFIX. After as many presses as there are effects in total, the
        // cycle wraps back to NONE, so each press moves one step through Effect's order.
        assertEquals(EffectibleImageView.Effect.AUTOFIX, ReflectionHelpers.getField(image, "currentEffect"));
        for (int i = 1; i < EffectibleImageView.Effect.values().length; i++) {
            click(R.id.refine_post_change_effects_button);
        }
        assertEquals(EffectibleImageView.Effect.NONE, ReflectionHelpers.getField(image, "currentEffect"));
    }

    @Test
    public void nextComposesTheImageAndOpensTheAnnotationScreen() {
        openNewPost();
        AppHost.annotate(activity, "pizza");
        // annotate() is expected to reach the annotation screen, and the processing dialog must be
        // closed by then.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoRenderedFrameNextSaysTheImageFailed() {
        openNewPost();
        // Without a rendered frame supplied, Next cannot build the image: it shows the failure
        // toast and stays on Refine.
        AppHost.refine(activity, "pizza");
        tap("Next");
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The image failed to process. Did you select an image?", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppHost.find(activity.getWindow().getDecorView(), RefinePostView.class));
    }

    @Test
    public void aNewBioPostIsPublishedAndTheProfileShowsIt() throws Throwable {
        openProfile();
        shown(BioPostsAddView.class).performClick();
        AppHost.idle();
        // A new bio post starts with the "I AM" superlative already selected.
        assertEquals("I AM", shown(ComposeView.class).getSelectedSuperlative().text);
        AppHost.refine(activity, "a painter by the sea");
        publish();
        // Index 0 is the bio post openProfile() created, so the newly published one is at index 1.
        assertEquals("a painter by the sea", AppHost.client().getProfile(alice.token, alice.user.id).bioPosts.get(1).text);
    }

    private void openNewPost() {
        // Waiting for the feed makes sure the Compose action exists before it is tapped.
        activity = AppHost.launch().get();
        shown(PostListView.class);
        tap("Compose");
    }

    /** Alice, who has a bio post, opens the app from its notification: her profile shows. */
    private void openProfile() throws Throwable {
        BioPost first = AppHost.client().createBioPost(alice.token, "hello there", null, null,
                System.getProperty("taco.api.uri") + "images/catalog/sunset.png", null, null, null);
        // These extras launch the app straight to the user's bio post, and the profile's
        // add-bio-post view is the sign that it got there.
        activity = Robolectric.buildActivity(SuperAppActivity.class, new Intent().putExtra("launch_to_bio_post", true)
                .putExtra("bio_post_hash", first.id.toString()).putExtra("user_hash", alice.user.id.toString())).setup().get();
        shown(BioPostsAddView.class);
    }

    private void openCamera() {
        AppHost.refine(activity, "pizza");
        click(R.id.pick_camera_button);
        // settle() lets the camera screen's transition run out before its views are looked up.
        settle();
    }

    private String shownPhoto() {
        Bitmap photo = (Bitmap) preview(shown(RefinePostView.class));
        return photo.getWidth() + "x" + photo.getHeight();
    }

    /** Done on Refine, the GL frame stood in for; the profile shows again. */
    private void publish() {
        // Done needs a rendered frame to compose the image; without one it fails, as the no-frame
        // test shows.
        DeviceShadows.renderedFrame(shown(RefinePostView.class).getEffectibleView());
        tap("Done");
        shown(ProfileView.class);
    }

    private EditText type(int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        // The field is returned so callers can send it a keyboard action or read back what it
        // accepted.
        return field;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    private <T extends View> T shown(Class<T> type) {
        return AppHost.shown(activity, type);
    }

    /** Taps the shown view labelled so (an action-bar item) once it shows. */
    private void tap(String label) {
        // AppHost.tap looks up the label across the whole decor view, which includes the action
        // bar.
        AppHost.tap(activity.getWindow().getDecorView(), label);
    }

    private static void touch(View view, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down at x = 10 and an up 50 ms later at the same point make a single tap; settle()
        // then lets the picker's animation finish.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        settle();
    }

    private static void settle() {
        // Runs the looper for two seconds of clock time, long enough for the transitions and
        // animations these checks depend on.
        AppHost.idleFor(2000);
    }

    private static Object preview(RefinePostView refine) {
        // Reads the effect view's private bitmap field. Callers compare results by identity to see
        // whether the picture changed.
        return ReflectionHelpers.getField(refine.getEffectibleView(), "bitmap");
    }

    private static RecyclerView gallery(RefinePostView refine) {
        return refine.findViewById(R.id.refine_post_magic_image_list);
    }

    private static ImageSearchResult result(RefinePostView refine, int item) {
        return (ImageSearchResult) gallery(refine).getChildAt(item).getTag();
    }

    private static boolean marked(RefinePostView refine, int item) {
        // An item counts as marked when its border view is shown.
        return gallery(refine).getChildAt(item).findViewById(R.id.search_icon_gallery_image_border).isShown();
    }

    private static int textColour(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // The colour is read from the first PaddedBackgroundSpan on the text, not from the
        // TextView's own colour.
        return ReflectionHelpers.<Integer>getField(spanned.getSpans(0, spanned.length(), PaddedBackgroundSpan.class)[0], "textColor");
    }
}

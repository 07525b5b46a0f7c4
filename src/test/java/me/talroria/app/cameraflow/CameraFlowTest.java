/*
 * Drives the profile-picture camera flow on Robolectric with a device camera shadow and two fake
 * cameras. launch() signs a user up and starts the app, which opens on the capture screen when the
 * user has no picture yet. shoot() presses the shutter and returns the bitmap the confirm screen
 * shows. The tests then confirm, retake or fail the upload, or reach the same camera from the
 * compose flow's Refine screen for a first bio post. Every helper uses the activity and root view
 * that launch() sets, so each test calls launch() first.
 */
package me.talroria.app.cameraflow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;

import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;
import me.talroria.app.DeviceShadows;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.cameraflow.view.ProfilePictureCaptureView;
import me.talroria.app.cameraflow.view.ProfilePictureConfirmView;
import me.talroria.app.composeflow.screen.ComposeFlowScreen;
import me.talroria.app.composeflow.screen.RefinePostScreen;
import me.talroria.app.composeflow.view.ComposeFlowView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.followflow.view.FollowFlowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile-picture camera flow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.DeviceCamera.class)
public class CameraFlowTest {
    /**
     * Set by launch(); click() and shoot() read them, so they are null until launch() runs.
     */
    private SuperAppActivity activity;
    private View root;

    @Before
    public void frontAndRearCameras() {
        // Camera 0 faces front; camera 1 keeps CameraInfo's default facing, CAMERA_FACING_BACK, so
        // the flow opens on the front camera and the rotate button switches to the rear one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        AppHost.startServer();
    }

    @Test
    public void takeAProfilePicture() {
        launch("anna", false);
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.action_bar_title);
        assertEquals("Profile Picture", title.getText().toString());
        View flash = root.findViewById(R.id.camera_flash_button);
        // On the front camera the flash button is GONE; after rotating to camera 1 it becomes
        // VISIBLE, and a click switches its icon to camera_flash_on.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, flash.getVisibility());
        click(R.id.camera_rotate_button);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, flash.getVisibility());
        flash.performClick();
        assertEquals(R.drawable.camera_flash_on, resourceOf(flash.findViewById(R.id.image_button)));

        ImageView glasses = root.findViewById(R.id.camera_glasses_overlay);
        assertEquals(R.drawable.sunglasses1, resourceOf(glasses));
        // After remove hides the overlay, the next toggle shows it again with sunglasses2 in place
        // of sunglasses1.
        click(R.id.glasses_toggle_button);
        click(R.id.glasses_remove_button);
        assertEquals(View.INVISIBLE, glasses.getVisibility());
        click(R.id.glasses_toggle_button);
        assertEquals(View.VISIBLE, glasses.getVisibility());
        assertEquals(R.drawable.sunglasses2, resourceOf(glasses));
        // A drag from (100, 100) to (90, 110) moves the finger 10 px down, and the overlay's
        // translationY follows by the same 10.
        glasses.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        glasses.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 110, 0));
        assertEquals(10f, glasses.getTranslationY(), 0.01f);

        Bitmap photo = shoot();
        // The picture is square and as wide as the root view. Its shadow description names
        // drawable/sunglasses2, so the overlay is drawn into the photo itself.
        assertEquals(root.getWidth(), photo.getWidth());
        assertEquals(photo.getWidth(), photo.getHeight());
        assertTrue(shadowOf(photo).getDescription().contains("drawable/sunglasses2"));
    }

    @Test
    public void confirmMakesItTheProfilePictureAndGoesOnToFollow() {
        UserCreateOrLoginReply me = launch("bert", false);
        shoot();
        click(R.id.camera_confirm_positive_button);
        // A dialog stays up while the picture uploads. It is gone once the follow flow shows, by
        // which time the server has a profile image and the profile_created flag is set.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.shown(activity, FollowFlowView.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppHost.client().getUserByHash(me.user.id, me.token).profileImage);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("taco_settings", 0)
                .getBoolean("profile_created", false));
    }

    @Test
    public void offlineUploadWarnsOnASecondTapThenFailsWithAToast() {
        launch("cleo", false);
        shoot();
        // The server stops only after the shot, so capture still works and only the upload on
        // confirm fails.
        ApiServer.stop();
        View next = root.findViewById(R.id.camera_confirm_positive_button);
        next.performClick();
        // The second tap comes while the first upload is still pending, which brings up the
        // hold-on warning rather than a second upload.
        next.performClick();
        assertEquals("We are already registering you...hold on a second.", ShadowToast.getTextOfLatestToast());
        // When the upload fails the dialog closes and the app stays on the confirm screen, so the
        // user can try again.
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Something went wrong."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppHost.find(root, ProfilePictureConfirmView.class));
    }

    @Test
    public void retakeReturnsToTheCaptureScreenWithTheCameraOpenAgain() {
        launch("dirk", false);
        shoot();
        click(R.id.camera_confirm_negative_button);
        assertNotNull(AppHost.find(root, ProfilePictureCaptureView.class));
        // A second shot after retake only works if the capture screen opened the camera again.
        assertNotNull(shoot());
    }

    @Test
    public void firstBioPostTakesThePictureForTheComposeFlow() throws Throwable {
        // With a picture the app skips the capture screen and opens on the feed, so the camera is
        // reached only through compose.
        UserCreateOrLoginReply me = launch("emma", true);
        BioPost bio = AppHost.client().createBioPost(me.token, "hello", null, null,
                System.getProperty("taco.api.uri") + "images/catalog/sunset.png", null, null, null);
        // The compose flow as the profile's edit button opens it for the first bio post, then its Refine screen.
        ComposeFlowState state = new ComposeFlowState(bio);
        // This flag sets the compose flow up as the profile's first bio post edit, the case in
        // which Refine's camera button leads into this camera flow.
        state.isFirstBioPostEdit = true;
        AppHost.mainFlow(activity).goTo(new ComposeFlowScreen(state));
        AppHost.idle();
        // The compose flow's presenter is a private field, so it is read by reflection to move
        // that inner flow to its Refine screen.
        ReflectionHelpers.<ComposeFlowScreen.Presenter>getField(AppHost.find(root, ComposeFlowView.class), "presenter")
                .getComposeFlow().goTo(new RefinePostScreen());
        click(R.id.pick_camera_button);
        Bitmap photo = shoot();
        // While the camera shows, the action bar is hidden.
        assertFalse(activity.getActionBar().isShowing());
        click(R.id.camera_confirm_positive_button);
        RefinePostView refine = AppHost.find(root, RefinePostView.class);
        // Confirm returns to Refine, and the effect view holds the very bitmap that was shot
        // rather than a copy.
        assertSame(photo, ReflectionHelpers.getField(refine.getEffectibleView(), "bitmap"));
    }

    /** Without a picture yet the app opens on the capture screen. */
    private UserCreateOrLoginReply launch(String username, boolean withPicture) {
        UserCreateOrLoginReply user = AppHost.signUp(username, withPicture);
        activity = AppHost.launch().get();
        root = activity.getWindow().getDecorView();
        // With a picture there must be no capture view; without one it must be there.
        assertEquals(withPicture, AppHost.find(root, ProfilePictureCaptureView.class) == null);
        return user;
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted work and transitions finish before the next
        // assertion.
        AppHost.idle();
    }

    /** Taps the shutter and returns the picture the confirm screen shows. */
    private Bitmap shoot() {
        click(R.id.navigation_camera_button);
        // The confirm screen shows the shot in its image_preview, as a BitmapDrawable whose bitmap
        // is returned.
        ImageView preview = AppHost.find(root, ProfilePictureConfirmView.class).findViewById(R.id.image_preview);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    private static int resourceOf(ImageView view) {
        // The resource id Robolectric recorded when the drawable was loaded, so icons can be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}

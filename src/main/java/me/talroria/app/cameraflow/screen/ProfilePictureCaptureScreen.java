/*
 * Runs the profile-picture capture step of the camera flow. Its module adds to CameraFlowScreen's
 * module, finds the front and rear camera IDs by scanning the device cameras, and opens cameras
 * for them on request. The presenter shows or hides the action bar depending on whether a compose
 * state exists, and asks the view to take a photo. When it is given a photo, it scales it to a
 * square as wide as the screen and draws the view's glasses overlay onto it. It then stores the
 * result in the shared CameraState and moves the camera flow to ProfilePictureConfirmScreen.
 */
package me.talroria.app.cameraflow.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.model.DisplayImage;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.Provides;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.state.CameraState;
import me.talroria.app.cameraflow.view.ProfilePictureCaptureView;
import me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable;
import me.talroria.app.composeflow.view.helpers.CameraView;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.ViewPresenter;

@Layout(R.layout.identity_profile_picture_capture_layout)
public class ProfilePictureCaptureScreen extends DefaultScopeNameBlueprintScreen {

    @JsonIgnore
    private static final String TAG = ProfilePictureCaptureScreen.class.getSimpleName();

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    /**
     * Because this module adds to CameraFlowScreen.Module, its graph can inject the CameraState
     * and ComposeState that the enclosing screen provides.
     */
    @dagger.Module(
            addsTo = CameraFlowScreen.Module.class,
            injects = {ProfilePictureCaptureView.class, CameraView.class, SuperBackgroundDrawable.class}
    )
    public class Module {
        @Provides
        @Named("front")
        public Camera providesFrontFacingCamera(@Named("front") int cameraId) {
            return Camera.open(cameraId);
        }

        @Provides
        @Named("rear")
        public Camera providesRearFacingCamera(@Named("rear") int cameraId) {
            return Camera.open(cameraId);
        }

        @Provides
        @Named("front")
        public int getFrontFacingCameraId() {
            // The ID stays -1 when no camera faces front, when the device reports no cameras, or
            // when a query throws.
            int cameraId = -1;
            try {
                // Search for the front facing camera
                int numberOfCameras = Camera.getNumberOfCameras();
                // The loop takes the first matching index; for example, with camera 0 facing back
                // and camera 1 facing front, it stops at i = 1 and returns 1.
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
            } catch (Throwable t) {
                Crashlytics.logException(t);
                Jog.e(TAG, "Unable to get front facing camera ID", t);
            }
            return cameraId;
        }

        @Provides
        @Named("rear")
        public int providesRearFacingCameraId() {
            // Same search as the front ID, but matching CAMERA_FACING_BACK.
            int cameraId = -1;
            try {
                // Search for the back facing camera
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }
                }
            } catch (Throwable t) {
                Crashlytics.logException(t);
                Jog.e(TAG, "Unable to get rear facing camera ID", t);
            }
            return cameraId;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<ProfilePictureCaptureView> {
        public final ActionBarHelper actionBarHelper;
        public final CameraFlowScreen.Presenter identityFlowScreenPresenter;
        public final CameraState cameraState;
        public final ComposeState composeState;
        public final Point displaySize;
        public final MetricsLogger metricsLogger;

        @Inject
        public Presenter(
                ActionBarHelper actionBarHelper,
                CameraFlowScreen.Presenter identityFlowScreenPresenter,
                CameraState cameraState,
                ComposeState composeState,
                @TacoDisplaySize Point displaySize,
                MetricsLogger metricsLogger) {
            this.actionBarHelper = actionBarHelper;
            this.identityFlowScreenPresenter = identityFlowScreenPresenter;
            this.cameraState = cameraState;
            this.composeState = composeState;
            this.displaySize = displaySize;
            this.metricsLogger = metricsLogger;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // composeState is non-null when CameraFlowScreen was built with a compose state, and
            // then the action bar is hidden; with the no-argument CameraFlowScreen constructor it
            // is null and a titled bar is shown.
            if (composeState != null) {
                // Hide action bar
                actionBarHelper.hideActionBar();
            } else {
                // Set up action bar with a title only
                actionBarHelper.setupActionBarWithTitleOnly(
                        "Profile Picture",
                        R.color.screen_title_text_color_white,
                        R.color.screen_title_background_black);
            }
            metricsLogger.logProperty(R.string.analytics_event_sign_up_profile_pic_started);
        }

        public void handleCameraButtonClicked() {
            getView().takePhoto();
        }

        public void onPhotoTaken(DisplayImage displayImage) {
            // Scale to the screen size and add overlays
            Bitmap scaledImage = Bitmap.createScaledBitmap(
                    displayImage.bitmap, displaySize.x, displaySize.x, false)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Canvas bitmapCanvas = new Canvas(scaledImage);
            // Paints the overlay view's current drawing onto the photo, so the overlay becomes
            // part of the stored pixels.
            getView().getGlassesView().draw(bitmapCanvas);
            // Replaces the bitmap inside the caller's own DisplayImage object, not a copy of it.
            displayImage.bitmap = scaledImage;

            // This CameraState is the one CameraFlowScreen's module provides, so later screens in
            // the flow read this image from it.
            cameraState.displayImage = displayImage;
            // getIdentityFlow is set in CameraFlowScreen.Presenter.onLoad, so that presenter must
            // have loaded before a photo arrives.
            identityFlowScreenPresenter.getIdentityFlow().goTo(new ProfilePictureConfirmScreen());
        }
    }
}

/*
 * Profile picture capture screen: a live camera preview, starting with the front camera, under a
 * draggable sunglasses overlay that the user can cycle through or hide, plus flash, rotate and
 * shutter controls. onFinishInflate sizes and wires the views once. Attach and detach turn the
 * camera on and off. Capture results go from the camera listener to the presenter. The flash
 * button's icon and visibility are recomputed after each camera change, and the button is hidden
 * while the front camera is active.
 */
package me.talroria.app.cameraflow.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.taco.model.DisplayImage;
import co.renmenex.widget.CustomCenteredImageButton;
import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.ToastUtil;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.cameraflow.screen.ProfilePictureCaptureScreen;
import me.talroria.app.composeflow.view.helpers.CameraView;
import me.talroria.app.topflow.TacoDisplaySize;

public class ProfilePictureCaptureView
        extends CustomLinearLayout<ProfilePictureCaptureScreen.Presenter> {

    /**
     * Sunglasses drawables cycled in order by updateGlasses; after the last entry the index wraps
     * back to the first.
     */
    private static final int[] GLASSES = {
            R.drawable.sunglasses1,
            R.drawable.sunglasses2,
            R.drawable.sunglasses3,
            R.drawable.sunglasses4,
            R.drawable.sunglasses5,
            R.drawable.sunglasses6,
            R.drawable.sunglasses7,
            R.drawable.sunglasses8,
            R.drawable.sunglasses9,
            R.drawable.sunglasses10,
            R.drawable.sunglasses11,
            R.drawable.sunglasses12,
            R.drawable.sunglasses13,
            R.drawable.sunglasses14,
            R.drawable.sunglasses15,
            R.drawable.sunglasses16,
            R.drawable.sunglasses17,
            R.drawable.sunglasses18,
            R.drawable.sunglasses19,
            R.drawable.sunglasses20
    };

    @Inject
    ToastUtil toastUtil;

    @Inject
    ProfilePictureCaptureScreen.Presenter presenter;

    @Inject
    @TacoDisplaySize
    Point displaySize;

    /**
     * Index into GLASSES of the image currently shown; -1 means none has been chosen yet, so the
     * first advance lands on 0.
     */
    private int currentGlassesIndex = -1;
    /**
     * Pixels added on every side of the remove button's touch area, read once from resources in
     * the constructor.
     */
    private final int disableButtonExpandPx;

    @InjectView(R.id.camera_container)
    CameraView cameraView;

    @InjectView(R.id.camera_glasses_overlay)
    ImageView glassesOverlay;

    @InjectView(R.id.camera_glasses_overlay_container)
    FrameLayout glassesOverlayContainer;

    @InjectView(R.id.glasses_toggle_button)
    ImageButton glassesToggleButton;

    @InjectView(R.id.glasses_toggle_container)
    FrameLayout glassesToggleContainer;

    @InjectView(R.id.glasses_remove_button)
    ImageButton glassesDisableButton;

    @InjectView(R.id.camera_glasses_disable_container)
    FrameLayout glassesDisableContainer;

    @InjectView(R.id.camera_with_overlay_container)
    FrameLayout cameraWithOverlayContainer;

    @InjectView(R.id.camera_flash_button)
    CustomCenteredImageButton flashButton;


    public ProfilePictureCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableButtonExpandPx = context.getResources()
                .getDimensionPixelSize(R.dimen.identity_glasses_x_button_extend);
    }

    @Override
    public ProfilePictureCaptureScreen.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Makes the preview container as tall as the display is wide; for example, a
        // 1080-pixel-wide display gives a 1080-pixel-tall container.
        cameraWithOverlayContainer.getLayoutParams().height = displaySize.x;

        cameraView.setCameraListener(getCameraListener());
        cameraView.hideCameraRotateButton();
        // If the overlay starts visible, this first call moves the index from -1 to 0 and shows
        // the first glasses; if it starts hidden, the call only makes it visible and keeps the
        // layout's image.
        updateGlasses();

        // Posted so it runs after layout, when getHitRect returns real bounds; run right away, the
        // rectangle would still be empty.
        glassesOverlayContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                glassesToggleButton.getHitRect(delegateArea);
                // Keeps the button's horizontal bounds but stretches the touch area to the full
                // top-to-bottom extent of its container.
                delegateArea.top = glassesToggleContainer.getTop();
                delegateArea.bottom = glassesToggleContainer.getBottom();

                TouchDelegate expandedArea = new TouchDelegate(delegateArea, glassesToggleButton);
                glassesToggleContainer.setTouchDelegate(expandedArea);
            }
        });

        glassesDisableContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                glassesDisableButton.getHitRect(delegateArea);
                // Grows the remove button's hit rectangle by disableButtonExpandPx on all four
                // sides; with 10 px, a 40 by 40 button takes touches over 60 by 60.
                delegateArea.left -= disableButtonExpandPx;
                delegateArea.top -= disableButtonExpandPx;
                delegateArea.right += disableButtonExpandPx;
                delegateArea.bottom += disableButtonExpandPx;

                TouchDelegate expandedArea = new TouchDelegate(delegateArea, glassesDisableButton);
                glassesDisableContainer.setTouchDelegate(expandedArea);
            }
        });

        // Lets the user move the overlay by touch, with crossing of the parent's bounds turned
        // off.
        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.canCrossParentBoundries = false;
        glassesOverlay.setOnTouchListener(multiTouchListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The camera is opened on attach and released on detach, so it is held only while the view
        // is in a window; the flash state is read after opening so the button matches that camera.
        cameraView.turnOnCameraWithFront();
        updateCameraFlashButton();
        updateCameraFlashButtonVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cameraView.turnOffCamera();
    }

    @OnClick(R.id.navigation_camera_button)
    public void onCameraButtonClicked() {
        presenter.handleCameraButtonClicked();
    }

    @OnClick(R.id.glasses_toggle_button)
    public void onGlassesToggleClicked() {
        updateGlasses();
    }

    @OnClick(R.id.glasses_remove_button)
    public void onGlassesDisabledClicked() {
        // Hides the overlay without changing currentGlassesIndex, so the next toggle only makes it
        // visible again with the same glasses.
        glassesOverlay.setVisibility(INVISIBLE);
    }

    @OnClick(R.id.camera_rotate_button)
    void cameraRotateButtonClicked() {
        // Both updates read the camera's state after the rotation, so the flash button is hidden
        // on the front camera and shown with its current icon otherwise.
        cameraView.rotateCamera();
        updateCameraFlashButtonVisibility();
        updateCameraFlashButton();
    }

    @OnClick(R.id.camera_flash_button)
    void cameraFlashButtonClicked() {
        cameraView.toggleFlashMode();
        updateCameraFlashButton();
    }

    /**
     * The captured image is not returned here; it arrives through the listener set in
     * onFinishInflate.
     */
    public void takePhoto() {
        cameraView.tryToTakePicture();
    }

    private CameraView.CameraListener getCameraListener() {
        return new CameraView.CameraListener() {
            @Override
            public void onCaptureSuccess(final DisplayImage image) {
                // Hands the captured image to the presenter, which decides what happens next.
                presenter.onPhotoTaken(image);
            }

            @Override
            public void onCaptureError(Throwable throwable) {
                // The user is told the capture failed so they can try again.
                toastUtil.showShortToastInternal("Could not take photo. Please try again.");
            }

            @Override
            public void onSurfaceError() {
                // TODO: handle error
            }
        };
    }

    public FrameLayout getGlassesView() {
        return glassesOverlayContainer;
    }

    /**
     * A hidden overlay is only shown again, while a visible one moves to the next glasses; with 20
     * entries, index 19 advances to 20 and wraps to 0.
     */
    private void updateGlasses() {
        if (glassesOverlay.getVisibility() != VISIBLE) {
            glassesOverlay.setVisibility(VISIBLE);
        } else {
            currentGlassesIndex++;
            if (currentGlassesIndex >= GLASSES.length) {
                currentGlassesIndex = 0;
            }
            glassesOverlay.setImageResource(GLASSES[currentGlassesIndex]);
        }
    }

    private void updateCameraFlashButton() {
        if(cameraView.isFlashOn()) {
            flashButton.setImageResourceId(R.drawable.camera_flash_on);
        } else {
            flashButton.setImageResourceId(R.drawable.camera_flash_off);
        }
    }

    private void updateCameraFlashButtonVisibility() {
        // Flash is hidden while the front camera is in use and shown for any other camera.
        if (cameraView.isFrontCamera()) {
            flashButton.setVisibility(GONE);
        } else {
            flashButton.setVisibility(VISIBLE);
        }
    }
}

/*
 * Hosts a live camera preview and a switch-camera button, and captures cropped, rotated photos
 * through android.hardware.Camera. A caller starts the camera with turnOnCamera or
 * turnOnCameraWithFront; if the view has no width yet, the request waits until onMeasure posts it.
 * Otherwise setUpCamera opens a camera and picks its sizes, and resetSurfaceView creates a
 * TextureView whose listener starts the preview once the surface exists. tryToTakePicture crops
 * the JPEG to the part of the preview the frame shows and hands it to the CameraListener, which
 * also receives setup and capture errors. The open camera is held in a static field shared by
 * every CameraView, and turnOffCamera releases it.
 */
package me.talroria.app.composeflow.view.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import co.renmenex.taco.model.DisplayImage;

import com.crashlytics.android.Crashlytics;
import com.seltefen.urchin.util.ImageProcessingHelper;
import com.seltefen.urchin.util.Jog;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import me.talroria.app.R;

import mortar.Mortar;

/**
 * Custom camera view that manages setting up and taking pictures.
 */
public class CameraView extends ViewGroup {

    /**
     * Set through setCameraListener; every call site checks for null first, so with no listener
     * set, errors are only logged or dropped.
     */
    public interface CameraListener {
        /**
         * Picture taken.
         *
         * @param displayImage final rotated and cropped image
         */
        void onCaptureSuccess(DisplayImage displayImage);

        /**
         * Error capturing or storing an image
         *
         * @param t error
         */
        void onCaptureError(Throwable t);

        /**
         * Call when there was an error getting the surface view
         */
        void onSurfaceError();

    }

    /**
     * Which camera is in use; it stays null when neither injected id is non-negative.
     */
    enum CameraDirection {
        REAR,
        FRONT
    }

    /**
     * Toggles the flash mode between on and auto
     */
    private class FlashState {
        private int currentIndex = 0;

        /**
         * Reads the camera's flash mode and flips it: any mode other than on becomes on, and on
         * becomes auto. Any failure is caught and only logged, including the NullPointerException
         * from a null flash mode.
         */
        public void updateFlashState(Camera camera) {
            try {
                final Camera.Parameters parameters = camera.getParameters();
                if (!parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }

                // The Parameters object is a copy, so the change has no effect until it is written
                // back here.
                camera.setParameters(parameters);
            } catch (Exception e) {
                Jog.e(TAG, "Couldn't set flash mode to index ");
            }

        }
    }

    private static final String TAG = CameraView.class.getSimpleName();

    private final Rect borderRect = new Rect();

    /**
     * The last measured size of this view in pixels, used to rank preview sizes.
     */
    private int cardWidth, cardHeight;

    private final FlashState flashState;

    private final int iconSize;
    private final int iconInset;

    private TextureView currentTextureView;

    /**
     * Static, so the open camera outlives a single view and is shared by all instances; it is null
     * whenever no camera is open.
     */
    @Nullable
    private static Camera currentCamera;

    /**
     * A negative id means there is no camera facing that way, which disables switching and makes
     * direction selection fall back.
     */
    @Named("rear")
    @Inject
    int rearCameraId;

    @Named("front")
    @Inject
    int frontCameraId;

    @Named("rear")
    @Inject
    Provider<Camera> rearCameraProvider;

    @Named("front")
    @Inject
    Provider<Camera> frontCameraProvider;

    @Inject
    ImageProcessingHelper imageHelper;

    @Inject
    WindowManager windowManager;

    private Camera.Size currentPreviewSize;
    private Camera.Size currentPictureSize;

    private boolean needsCleanup;

    private CameraDirection currentDirection;

    private CameraListener cameraListener;

    /**
     * Set when turnOnCamera is called before the view has a width; onMeasure consumes it.
     */
    private boolean turnCameraOnOnMeasure = false;

    private final Handler handler;

    private final ImageView rotateCameraButton;

    private final SurfaceClipperPreviewFrame surfaceClipperPreviewFrame;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the @Inject fields. It must come before the id checks below, which read
        // rearCameraId and frontCameraId.
        Mortar.inject(context, this);
        handler = new Handler();
        surfaceClipperPreviewFrame = new SurfaceClipperPreviewFrame(getContext());

        final Resources r = getResources();
        if (r == null) {
            throw new RuntimeException("Error getting resources");
        }
        iconSize = r.getDimensionPixelSize(R.dimen.camera_control_icon_size);
        iconInset = r.getDimensionPixelSize(R.dimen.camera_icon_inset);

        // The rear camera is preferred when present; if neither id is non-negative, the direction
        // stays null.
        if (rearCameraId >= 0) {
            currentDirection = CameraDirection.REAR;
        } else if (frontCameraId >= 0) {
            currentDirection = CameraDirection.FRONT;
        }

        flashState = new FlashState();

        rotateCameraButton = new ImageButton(getContext());
        rotateCameraButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rotateCameraButton.setImageResource(R.drawable.camera_switch_button);
        rotateCameraButton.setBackgroundColor(0);
        rotateCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateCamera();
            }
        });
        // Switching needs both cameras, so the button ignores clicks if either one is missing.
        if (frontCameraId < 0 || rearCameraId < 0) {
            rotateCameraButton.setClickable(false);
        }

        surfaceClipperPreviewFrame.setBackgroundColor(getResources().getColor(R.color.black));

        addView(surfaceClipperPreviewFrame);
        addView(rotateCameraButton);
    }

    /**
     * Hides the camera rotation button
     */
    public void hideCameraRotateButton() {
        rotateCameraButton.setVisibility(View.GONE);
    }

    /**
     * Rotate the capture camera between front and rear cameras
     */
    public void rotateCamera() {
        // Acts only while a camera is open: it flips the direction, and turnOnCamera releases the
        // current camera and opens the other.
        if (currentCamera != null) {
            if (currentDirection == CameraDirection.FRONT) {
                currentDirection = CameraDirection.REAR;
                turnOnCamera();
            }
            else {
                currentDirection = CameraDirection.FRONT;
                turnOnCamera();
            }
        }
    }

    /**
     * Updates the flash mode
     */
    public void toggleFlashMode() {
        if (currentCamera != null) {
            flashState.updateFlashState(currentCamera);
        }
    }

    /**
     * @return true if the flash state is on
     */
    public boolean isFlashOn() {
        // Parameters are fetched again for each check, and a null flash mode reports false.
        return currentCamera != null && currentCamera.getParameters() != null &&
                currentCamera.getParameters().getFlashMode() != null &&
                currentCamera.getParameters().getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON);
    }

    /**
     * @return true if we are on the front camera, false otherwise
     */
    public boolean isFrontCamera() {
        return currentDirection == CameraDirection.FRONT;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Configures the camera for using the front view and turns it on
     */
    public void turnOnCameraWithFront() {
        // With no front camera the current direction is kept, so this then behaves like
        // turnOnCamera.
        if (frontCameraId >= 0) {
            currentDirection = CameraDirection.FRONT;
        }
        turnOnCamera();
    }

    /**
     * Open camera and set up surface view
     */
    public void turnOnCamera() {
        // Sizes are chosen from the measured size, so before the first measure the request is only
        // recorded; onMeasure later posts firstMeasureRunnable to retry it.
        if (getMeasuredWidth() <= 0) {
            turnCameraOnOnMeasure = true;
        } else {
            setUpCamera(currentDirection);
            resetSurfaceView();
        }
    }

    /**
     * Runs on the handler after a measure pass, when getMeasuredWidth is positive; forceLayout
     * makes the new preview frame get laid out again.
     */
    private final Runnable firstMeasureRunnable = new Runnable() {
        @Override
        public void run() {
            turnOnCamera();
            forceLayout();
        }
    };

    /**
     * Captures a photo and calls the camera's callback
     */
    public void tryToTakePicture() {
        if (currentCamera == null) {
            Jog.e(TAG, "Trying to take picture with no current camera");
        } else {
            try {
                // Only the third argument, the JPEG callback, is supplied; the shutter and raw
                // callbacks are null. Exceptions thrown directly by takePicture reach
                // onCaptureError through the outer catch.
                currentCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        final long startTime = System.currentTimeMillis();

                        // The angle used for the preview display orientation is reused for the
                        // saved photo.
                        int photoRotation = getRotationForCurrentCameraAndDirection();
                        // 360 - 90 = 270
                        if (currentDirection == CameraDirection.FRONT) {
                            // The % 360 keeps an angle of 0 at 0 instead of 360.
                            photoRotation = (360 - photoRotation) % 360;
                        }

                        // These are the fractions of the preview, along each axis, that the
                        // clipping frame shows; they scale the full-resolution picture so the
                        // saved photo matches what was on screen.
                        final Pair<Float, Float> percentWidthAndHeightOfPreviewVisible =
                                surfaceClipperPreviewFrame.getPreviewWidthAndHeightShowing();
                        final float rotatedWidthVisiblePerc = percentWidthAndHeightOfPreviewVisible
                                .first;
                        final float rotatedHeightVisiblePerc = percentWidthAndHeightOfPreviewVisible
                                .second;
                        final float usePictureWidth = rotatedWidthVisiblePerc * currentPictureSize.width;
                        final float usePictureHeight = rotatedHeightVisiblePerc * currentPictureSize.height;

                        // The crop is centred. For example, a 4000x3000 picture with fractions
                        // 0.75 and 1.0 keeps 3000x3000, with x from 500 to 3500 and y from 0 to
                        // 3000.
                        final int cropStartX = (int) ((currentPictureSize.width - usePictureWidth) / 2);
                        final int cropEndX = cropStartX + (int) (usePictureWidth);
                        final int cropStartY = (int) ((currentPictureSize.height - usePictureHeight) / 2);
                        final int cropEndY = cropStartY + (int) (usePictureHeight);

                        try {
                            Jog.v(TAG, "Picture taken - starting to process raw bytes");
                            DisplayImage displayImage = imageHelper.convertBytesToInMemoryImage
                                    (currentDirection == CameraDirection.FRONT, data, photoRotation,
                                            cropStartX, cropStartY, cropEndX, cropEndY);
                            // A missing listener is thrown so the catch below logs it;
                            // onCaptureError is then skipped because the listener is null.
                            if (cameraListener == null) {
                                throw new IllegalStateException("Camera Listener Not Set");
                            } else {
                                cameraListener.onCaptureSuccess(displayImage);
                            }
                        } catch (Exception e) {
                            Jog.e(TAG, "Error taking picture", e);
                            Crashlytics.logException(e);
                            if (cameraListener != null) {
                                cameraListener.onCaptureError(e);
                            }
                        }
                    }
                });
            } catch (Throwable t) {
                if (cameraListener != null) {
                    cameraListener.onCaptureError(t);
                }
            }
        }
    }

    /**
     * A new listener is made for each TextureView; it attaches the open camera to the surface once
     * that surface exists.
     */
    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
                // Attach the preview to the texture after a short delay
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (needsCleanup) {
                            needsCleanup = false;
                        }
                        // Uses whichever camera is open when the 600 ms delay ends, not when the
                        // surface appeared; if none is open, the listener gets onSurfaceError.
                        setUpSurfaceView(surfaceTexture);
                    }
                }, 600);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                Jog.v(TAG, "Texture changed");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Jog.v(TAG, "Texture destroyed");
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

            private void setUpSurfaceView(SurfaceTexture surfaceTexture) {
                if (currentCamera == null) {
                    if (cameraListener != null) {
                        cameraListener.onSurfaceError();
                    }
                } else {
                    Jog.v(TAG, "Texture created");
                    try {
                        // The texture must be attached before startPreview; a failure here, in
                        // startPreview or in the focus call is reported as onSurfaceError.
                        currentCamera.setPreviewTexture(surfaceTexture);
                        currentCamera.startPreview();
                        // True only when setUpCamera chose FOCUS_MODE_AUTO; continuous focus needs
                        // no trigger.
                        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(
                                currentCamera.getParameters().getFocusMode())) {
                            setUpAutoFocusStuff(currentCamera);
                        }
                    } catch (Throwable t) {
                        if (cameraListener != null) {
                            cameraListener.onSurfaceError();
                        }
                        Crashlytics.logException(t);
                    }
                }
            }
        };
    }

    /**
     * Opens the camera for the requested direction and sets focus and sizes in one Parameters
     * write. Any failure, including finding no matching size pair, is logged and reported through
     * onSurfaceError instead of being thrown.
     */
    private void setUpCamera(CameraDirection direction) {
        try {
            Provider<Camera> nextCameraProvider;
            if (direction == CameraDirection.FRONT) {
                if (frontCameraId >= 0) {
                    nextCameraProvider = frontCameraProvider;
                    currentDirection = CameraDirection.FRONT;
                } else {
                    nextCameraProvider = rearCameraProvider;
                }
            } else {
                if (rearCameraId >= 0) {
                    nextCameraProvider = rearCameraProvider;
                    currentDirection = CameraDirection.REAR;
                } else {
                    nextCameraProvider = rearCameraProvider;
                }
            }

            // The open camera is released before the next one is obtained, so currentCamera refers
            // to at most one camera at a time.
            resetCamera();

            currentCamera = nextCameraProvider.get();

            // The preview rotation follows currentDirection, which was updated above when the
            // requested camera exists.
            currentCamera.setDisplayOrientation(getRotationForCurrentCameraAndDirection());

            // Try to set continuous focus
            Camera.Parameters parameters = currentCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is preferred, but only on Jelly Bean or later, the level
            // setUpContinuousFocusStuff targets. Otherwise plain auto focus is used if supported;
            // with neither, the focus mode is left unchanged.
            boolean foundContinuousFocus = currentCamera != null &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    focusModes != null && focusModes.contains(Camera.Parameters
                    .FOCUS_MODE_CONTINUOUS_PICTURE);
            boolean foundAutoFocus = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);

            if (foundContinuousFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Jog.v(TAG, "Setting up continuous focus");
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (foundAutoFocus) {
                Jog.v(TAG, "Setting up auto focus");
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            // The supported sizes come from a fresh Parameters read, while the chosen sizes go
            // into the local parameters object along with the focus mode.
            Pair<Camera.Size, Camera.Size> sizePair = pickBestPreviewAndPictureSize(
                    currentCamera.getParameters().getSupportedPreviewSizes(),
                    currentCamera.getParameters().getSupportedPictureSizes()
            );
            currentPreviewSize = sizePair.first;
            parameters.setPreviewSize(currentPreviewSize.width, currentPreviewSize.height);
            currentPictureSize = sizePair.second;
            parameters.setPictureSize(currentPictureSize.width, currentPictureSize.height);

            currentCamera.setParameters(parameters);

            // Auto focus is started once the preview is running, in setUpSurfaceView.
            if (foundContinuousFocus) {
                setUpContinuousFocusStuff(currentCamera);
            }

            Jog.v(TAG, "Camera set up");
        } catch (Throwable t) {
            Crashlytics.logException(t);
            if (cameraListener != null) {
                cameraListener.onSurfaceError();
            }
        }
    }

    /**
     * Release the camera and clear the surface view
     */
    public void turnOffCamera() {
        needsCleanup = false;
        resetCamera();
        clearSurfaceView();
    }

    /**
     * Clears the chosen sizes and detaches the old TextureView listener first, so that view no
     * longer triggers preview setup.
     */
    private void resetCamera() {
        currentPreviewSize = null;
        currentPictureSize = null;

        maybeRemoveCurrentTextureViewListener();

        if (currentCamera != null) {
            Jog.v(TAG, "Current camera is still valid");
            try {
                currentCamera.stopPreview();
            } catch (Exception e) {
                // Ignored; the camera is released next anyway
            }
            Jog.v(TAG, "Releasing camera");
            currentCamera.release();
            // The rest of the class reads a null field as the signal that the camera is off.
            currentCamera = null;
        } else {
            Jog.v(TAG, "Current camera is null");
        }
    }

    /**
     * Create a new TextureView and link into our surfaceClipperPreviewFrame
     */
    private void resetSurfaceView() {
        clearSurfaceView();

        // A new TextureView is made each time, so each camera gets a fresh surface and a fresh
        // availability callback.
        currentTextureView = new TextureView(getContext());
        currentTextureView.setSurfaceTextureListener(getSurfaceTextureListener());

        // currentPreviewSize must already be set by setUpCamera; it is null if setup failed.
        surfaceClipperPreviewFrame.setTextureView(currentTextureView, currentPreviewSize);

        Jog.v(TAG, "Surface view set up");
    }

    /**
     * Cleanup the current texture view's listener so this doesn't get invoked by accident
     */
    private void maybeRemoveCurrentTextureViewListener() {
        if (currentTextureView != null) {
            currentTextureView.setSurfaceTextureListener(null);
        }
    }

    private void clearSurfaceView() {
        maybeRemoveCurrentTextureViewListener();

        // The frame is touched only when it has a child; on the first turnOnCamera there is
        // nothing to clear.
        if (surfaceClipperPreviewFrame.getChildCount() > 0) {
            surfaceClipperPreviewFrame.clearTextureView();
        }
    }

    /**
     * Choose a preview size that roughly fits the view's measured size, together with a picture
     * size of matching aspect ratio.
     *
     * @param previews supported preview resolutions
     * @param pictures supported picture resolutions
     * @return the chosen preview and picture sizes
     */
    private Pair<Camera.Size, Camera.Size> pickBestPreviewAndPictureSize(final List<Camera.Size> previews,
                                                                         final List<Camera.Size> pictures) {
        // The first pass takes the first preview, in list order, that is not too large and roughly
        // covers the view, comparing the preview's width to the view height and its height to the
        // view width. For a 1080x1920 view, a 1920x1080 preview passes: 1920 < 3840, 1920 > 1536
        // and 1080 > 864. A preview wider than 1152 and taller than 979.2 also passes whatever the
        // view size, as long as its width stays under twice the view height.
        for (Camera.Size previewSize : previews) {
            if (previewSize.width < (cardHeight * 2) && ((previewSize.width > (cardHeight * 0.8f) &&
                    previewSize.height > (cardWidth * 0.8f)) || (previewSize.width > 1152 && previewSize.height > (1152 * 0.85)))) {
                final Camera.Size bestPicture = pickPictureSizeBasedOnPreviewSize(previewSize, pictures);
                // A candidate with no picture size of the same aspect ratio is skipped.
                if (bestPicture != null) {
                    return new Pair<Camera.Size, Camera.Size>(previewSize, bestPicture);
                }
            }
        }

        // Fall back to the largest preview size that has a matching picture size
        int largestPixelCount = 0;
        Camera.Size chosenPreview = null;
        Camera.Size chosenPicture = null;
        for (Camera.Size preview : previews) {
            final int pixelCount = preview.height * preview.width;
            // Strictly greater, so among equal pixel counts the earlier preview is kept;
            // largestPixelCount holds the largest count accepted so far.
            if (pixelCount > largestPixelCount) {
                if (pickPictureSizeBasedOnPreviewSize(preview, pictures) != null) {
                    largestPixelCount = pixelCount;
                    chosenPreview = preview;
                    chosenPicture = pickPictureSizeBasedOnPreviewSize(preview, pictures);
                }
            }
        }

        // Reached only when no preview has a picture of matching ratio; setUpCamera catches this
        // and reports onSurfaceError.
        if (chosenPreview == null) {
            throw new RuntimeException("Cannot find valid preview/picture size combination");
        } else {
            return new Pair<Camera.Size, Camera.Size>(chosenPreview, chosenPicture);
        }
    }

    @Nullable
    private Camera.Size pickPictureSizeBasedOnPreviewSize(final Camera.Size previewSize,
                                                          final List<Camera.Size> pictures) {
        // The ratio is height over width. A picture matches when its ratio differs by less than
        // 0.05, and the first match in list order wins. For a 1920x1080 preview (0.5625), a
        // 4000x3000 picture (0.75) is rejected and a 3264x1836 picture (0.5625) is accepted. Null
        // means no match.
        final float ratio = (float) previewSize.height / (float) previewSize.width;
        for (Camera.Size picture : pictures) {
            final float ratio2 = (float) picture.height / (float) picture.width;
            if (Math.abs(ratio2 - ratio) < .05) {
                Jog.v(TAG, "Selected preview width " + previewSize.width + " and height " +
                        previewSize.height);
                return picture;
            }
        }
        return null;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setUpContinuousFocusStuff(Camera camera) {
        camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {
            @Override
            public void onAutoFocusMoving(boolean start, Camera camera) {
            }
        });
    }

    private void setUpAutoFocusStuff(Camera camera) {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    /**
     * Calculates the camera rotation in degrees for the current camera and screen rotation
     *
     * @return rotation in degrees
     */
    private int getRotationForCurrentCameraAndDirection() {
        // The camera id follows currentDirection; a null direction falls to the rear id.
        int camera = currentDirection == CameraDirection.FRONT ? frontCameraId : rearCameraId;

        int degrees;
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(camera, info);

        // Display rotation constants map to degrees, and any unknown value counts as 0.
        int rotation = windowManager.getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }

        int result;
        // For a front camera with sensor orientation 270 at display rotation 0, the sum gives 270,
        // which is then mirrored to (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // For a back camera with orientation 90 at display rotation 90, the result is (90 - 90
            // + 360) % 360 = 0; adding 360 keeps it non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever the spec mode, and they drive preview size selection
        // at the next setUpCamera.
        cardWidth = MeasureSpec.getSize(widthMeasureSpec);
        cardHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int smallIconSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
        rotateCameraButton.measure(smallIconSpec, smallIconSpec);

        // The preview frame gets exactly the view size minus the borderRect insets on each side.
        surfaceClipperPreviewFrame.measure(
                MeasureSpec.makeMeasureSpec(
                        cardWidth - (borderRect.left + borderRect.right),
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        cardHeight - (borderRect.top + borderRect.bottom),
                        MeasureSpec.EXACTLY
                )
        );

        // Posting instead of calling turnOnCamera here lets this measure pass finish, so
        // getMeasuredWidth is positive when the runnable runs. Clearing the flag means each
        // request is posted once.
        if (turnCameraOnOnMeasure) {
            handler.post(firstMeasureRunnable);
            turnCameraOnOnMeasure = false;
        }

        // super.onMeasure sets this view's own measured size, which turnOnCamera checks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int measuredHeight = b - t;
        final int measuredWidth = r - l;

        int startTop = 0;
        int startLeft = 0;
        int endRight = measuredWidth;
        int endBottom = measuredHeight;

        surfaceClipperPreviewFrame.layout(
                startLeft + borderRect.left,
                startTop + borderRect.top,
                endRight - borderRect.right,
                endBottom - borderRect.bottom
        );

        // The button sits in the top-right corner, inset by iconInset. For example, width 1080,
        // iconSize 48 and inset 16 give left 1016, right 1064, top 16 and bottom 64.
        rotateCameraButton.layout(endRight - (iconSize + iconInset), startTop + iconInset, endRight -
                iconInset, startTop + iconInset + iconSize);
    }
}

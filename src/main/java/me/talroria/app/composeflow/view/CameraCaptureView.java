/*
 * Camera capture screen: a square camera preview, a horizontal gallery strip and a button
 * container that fills the leftover height. Mortar injects the presenter in the constructor,
 * Butter Knife binds children after inflation, and attaching registers with the presenter, starts
 * the camera and sets up the gallery. Detaching reverses the registration and camera. Capture
 * outcomes flow from CameraView through a listener to the presenter.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.taco.model.DisplayImage;

import com.seltefen.urchin.util.ToastUtil;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.CameraCaptureScreen;
import me.talroria.app.composeflow.view.helpers.CameraView;

import mortar.Mortar;

public class CameraCaptureView extends LinearLayout {
    @InjectView(R.id.camera_container)        CameraView cameraContainer;
    @InjectView(R.id.capture_button_container) ViewGroup cameraButtonContainer;
    @InjectView(R.id.gallery_picker)          RecyclerView galleryPicker;

    @Inject CameraCaptureScreen.Presenter presenter;
    @Inject ToastUtil toastUtil;

    public CameraCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens at construction, so presenter is set before any attach callback; the
        // context must carry a Mortar scope.
        Mortar.inject(context, this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
        // The listener is installed before turnOnCamera so that a surface or capture error raised
        // while starting still reaches the presenter.
        cameraContainer.setCameraListener(getCameraListener());
        cameraContainer.turnOnCamera();

        galleryPicker.setHasFixedSize(true);
        galleryPicker.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        galleryPicker.setAdapter(presenter.getAdapter());
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        // The presenter is dropped before the camera is stopped, so callbacks raised while
        // shutting down go to a presenter that no longer holds this view.
        cameraContainer.turnOffCamera();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Child view fields stay null until this runs, so the attach and measure code relies on
        // inflation having finished.
        ButterKnife.inject(this);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super pass measures every child first; galleryPicker's measured height used below
        // comes from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int baseWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Example: width 1080 gives the camera a 1080×1080 spec.
        cameraContainer.measure(baseWidthMeasureSpec, baseWidthMeasureSpec); //camera always a square

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: height 1920, camera 1080, gallery 300 leaves 1920 − (1080 + 300) = 540 for the
        // buttons.
        int heightLeft = height - (cameraContainer.getMeasuredHeight() + galleryPicker.getMeasuredHeight());
        int spec = MeasureSpec.makeMeasureSpec(heightLeft, MeasureSpec.EXACTLY);
        cameraButtonContainer.measure(baseWidthMeasureSpec, spec); //button container takes the remaining height
    }

    @OnClick(R.id.camera_capture_button) void cameraCaptureButtonClicked() {
        // The result does not return here; it arrives asynchronously through the listener from
        // getCameraListener.
        cameraContainer.tryToTakePicture();
    }

    /**
     * Each call builds a new listener that forwards each of the three camera outcomes to its
     * presenter handler.
     */
    private CameraView.CameraListener getCameraListener() {
        return new CameraView.CameraListener() {
            @Override public void onCaptureSuccess(DisplayImage image) {
                presenter.onPictureTaken(image);
            }

            @Override public void onCaptureError(Throwable throwable) {
                presenter.handlePictureTakingError(throwable);
            }

            @Override public void onSurfaceError() {
                presenter.handleSurfaceViewError();
            }
        };
    }

}

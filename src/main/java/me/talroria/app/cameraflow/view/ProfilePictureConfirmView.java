/*
 * Confirmation step after a profile photo is taken. It shows the captured bitmap in a preview
 * sized to the display width and passes the user's choice to the presenter: the positive button
 * goes on, the negative one retakes. The injected presenter is returned through getPresenter for
 * the CustomLinearLayout base.
 */
package me.talroria.app.cameraflow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.widget.CustomLinearLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.cameraflow.screen.ProfilePictureConfirmScreen;
import me.talroria.app.topflow.TacoDisplaySize;

public class ProfilePictureConfirmView extends CustomLinearLayout<ProfilePictureConfirmScreen.Presenter> {

    @Inject
    ProfilePictureConfirmScreen.Presenter presenter;

    @Inject
    @TacoDisplaySize
    Point displaySize;

    @InjectView(R.id.image_preview)
    ImageView imagePreview;

    public ProfilePictureConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ProfilePictureConfirmScreen.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Height is set to the display width in pixels, so a 720-pixel-wide display gives a
        // 720-pixel-tall preview.
        imagePreview.getLayoutParams().height = displaySize.x;
    }

    /**
     * imagePreview is bound during inflation, so this has to be called after the view is inflated.
     */
    public void init(Bitmap profileImage) {
        imagePreview.setImageBitmap(profileImage);
    }

    public void setNavigationText(int textResourceId) {
    }

    @OnClick(R.id.camera_confirm_positive_button)
    public void onNavigationContainerClicked() {
        presenter.handleNextButtonClicked();
    }

    @OnClick(R.id.camera_confirm_negative_button)
    public void onRetakeClicked() {
        presenter.handleRetakeClicked();
    }

}

/*
 * A compose screen where the user cycles text styles, image effects and suggested images over a
 * square preview, then exports the rendered image. After inflation, the presenter's caller passes
 * the shared ComposeState to initialize, which applies the stored text style and the current
 * effect. The click handlers then advance those indexes, update the overlay or the image, and
 * notify the presenter. setTextStyle lays out all the text from composeState and reports the new
 * theme to an optional listener, and getCompositedImageWithoutText writes the last rendered bitmap
 * to a file.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.taco.model.Theme;
import co.renmenex.widget.CustomCenteredImageButton;
import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.EffectibleImageView;
import com.seltefen.urchin.util.ImageFileHelper;
import com.seltefen.urchin.util.ImageProcessingHelper;

import java.io.File;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.RefinePostScreen;
import me.talroria.app.composeflow.view.helpers.TacoTextStyle;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;
import me.talroria.app.topflow.TacoDisplaySize;

public class RefinePostView extends CustomLinearLayout<RefinePostScreen.Presenter> {

    /**
     * Receives the theme of each text style applied through setTextStyle, including the one
     * applied during initialize if the listener is already set by then.
     */
    public interface OnThemeChangedListener {
        void onThemeChanged(Theme theme);
    }

    /**
     * Cached once so the index arithmetic below can wrap using the array lengths.
     */
    private static final TacoTextStyle[] textStyles = TacoTextStyle.values();
    private static final EffectibleImageView.Effect[] effects = EffectibleImageView.Effect.values();

    @InjectView(R.id.post_text_overlay) PostTextOverlayFeedLargeView postTextOverlayFeedLargeView;
    @InjectView(R.id.main_image_view) EffectibleImageView mainImageView;
    @InjectView(R.id.refine_post_top_container) ViewGroup topImageContainer;
    @InjectView(R.id.pick_camera_button) View pickCameraButton;
    @InjectView(R.id.refine_post_magic_image_list) RecyclerView imageResultGalleryListView;
    @InjectView(R.id.refine_post_change_image_button) CustomCenteredImageButton refinePostChangeImageButtonContainer;
    @Inject PostTextOverlaySizingHelper postTextOverlaySizingHelper;
    @Inject RefinePostScreen.Presenter presenter;
    @Inject @TacoDisplaySize Point displaySize;
    @Inject ImageProcessingHelper imageProcessingHelper;
    @Inject ImageFileHelper imageFileHelper;

    /**
     * Set by initialize; changeTextClicked and setTextStyle dereference it, so initialize must run
     * before either.
     */
    private ComposeState composeState;
    /**
     * Kept across initialize calls; only changeEffectsClicked advances it, starting from the first
     * effect.
     */
    private int currentEffectIndex = 0;
    private OnThemeChangedListener onThemeChangedListener;

    public RefinePostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefinePostScreen.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Makes the preview container as tall as the display is wide, so a 1080-pixel-wide display
        // gives a 1080-pixel-high container.
        topImageContainer.getLayoutParams().height = displaySize.x;
        imageResultGalleryListView.setHasFixedSize(true);
        // Horizontal list of suggested images; a fixed size lets RecyclerView skip relayout of
        // itself when its items change.
        imageResultGalleryListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnThemeChangedListener(OnThemeChangedListener onThemeChangedListener) {
        this.onThemeChangedListener = onThemeChangedListener;
    }

    public void initialize(ComposeState composeState, boolean shouldShowProfileEditRefineComposer) {
        this.composeState = composeState;
        // textStyleIndex must already lie within textStyles, or this line throws.
        setTextStyle(textStyles[composeState.textStyleIndex]);
        this.mainImageView.setCurrentEffect(effects[currentEffectIndex]);
        // In the profile-edit variant, the suggested-image list and the change-image button are
        // hidden, leaving only the text and effects controls.
        if(shouldShowProfileEditRefineComposer) {
            imageResultGalleryListView.setVisibility(GONE);
            refinePostChangeImageButtonContainer.setVisibility(GONE);
        }
    }

    public EffectibleImageView getEffectibleView() {
        return mainImageView;
    }

    @OnClick(R.id.refine_post_change_text_button)
    void changeTextClicked() {
        // Wraps to the first style after the last; with three styles, index 2 becomes (2+1)%3 = 0.
        composeState.textStyleIndex = (composeState.textStyleIndex + 1) % textStyles.length;
        // The new index is stored in composeState before it is applied, so the choice persists in
        // the shared compose state.
        setTextStyle(textStyles[composeState.textStyleIndex]);
        presenter.handleTextButtonTapped();
    }

    @OnClick(R.id.refine_post_change_image_button)
    void changeImageClicked() {
        presenter.handleShowNextArtImage();
    }

    @OnClick(R.id.refine_post_change_effects_button)
    void changeEffectsClicked() {
        // Uses the same wrapping as text styles, but this index lives only in this view.
        currentEffectIndex = (currentEffectIndex + 1) % effects.length;
        mainImageView.setCurrentEffect(effects[currentEffectIndex]);
        presenter.handleEffectsButtonTapped();
    }

    @OnClick(R.id.pick_camera_button)
    void cameraButtonPicked() {
        presenter.goToCameraScreen();
    }

    public Uri getCompositedImageWithoutText() {
        Bitmap imageBitmap = mainImageView.getLastRenderedBitmap();
        // Returns null when nothing has been rendered yet, without touching any file.
        if(imageBitmap == null) return null;
        File imageFileWithoutText = imageFileHelper.getSuperOutputImageFile("post");
        imageProcessingHelper.saveImageToFileWithoutLoss(imageBitmap, imageFileWithoutText);
        return Uri.fromFile(imageFileWithoutText);
    }

    private void setTextStyle(TacoTextStyle textStyle) {
        // Sizing derived from the display width matches the square preview set in onFinishInflate.
        PostItemSizing postItemSizing = postTextOverlaySizingHelper.getSizingForWidth(displaySize.x);
        postTextOverlayFeedLargeView.setLineText(composeState.linesOfText, textStyle.theme, postItemSizing);
        // The superlative keeps its own theme from composeState rather than the selected text
        // style's theme.
        postTextOverlayFeedLargeView.setSuperlative(composeState.superlative.text, composeState.superlative.theme, postItemSizing);
        postTextOverlayFeedLargeView.setSigningText(composeState.signingText, textStyle.theme, postItemSizing);
        if(onThemeChangedListener != null) {
            onThemeChangedListener.onThemeChanged(textStyle.theme);
        }
    }

    public RecyclerView getListView() {
        return imageResultGalleryListView;
    }

}

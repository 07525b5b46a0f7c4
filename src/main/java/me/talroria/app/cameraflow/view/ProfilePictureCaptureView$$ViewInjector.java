/*
 * Binds ProfilePictureCaptureView to an inflated layout. inject looks up each required view id,
 * casts the result to the field's type and attaches listeners that forward clicks to the view's
 * methods, while reset clears the view fields again. Each lookup goes through findRequiredView,
 * which fails with the given description if the id is absent, and each description names the field
 * or method being bound. The navigation camera button and the rotate button are wired only for
 * clicks and are not kept in fields.
 */
package me.talroria.app.cameraflow.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.renmenex.widget.CustomCenteredImageButton;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.CameraView;

public class ProfilePictureCaptureView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.cameraflow.view.ProfilePictureCaptureView target, Object source) {
    View view;
    // The cast relies on the layout declaring camera_container as a CameraView; any other widget
    // type there fails with a ClassCastException during injection.
    view = finder.findRequiredView(source, R.id.camera_container, "field 'cameraView'");
    target.cameraView = (me.talroria.app.composeflow.view.helpers.CameraView) view;
    view = finder.findRequiredView(source, R.id.camera_glasses_overlay, "field 'glassesOverlay'");
    target.glassesOverlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_glasses_overlay_container, "field 'glassesOverlayContainer'");
    target.glassesOverlayContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.glasses_toggle_button, "field 'glassesToggleButton' and method 'onGlassesToggleClicked'");
    target.glassesToggleButton = (ImageButton) view;
    // The anonymous listener captures the final target, so each click calls back into the view and
    // no state is held here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGlassesToggleClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.glasses_toggle_container, "field 'glassesToggleContainer'");
    target.glassesToggleContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.glasses_remove_button, "field 'glassesDisableButton' and method 'onGlassesDisabledClicked'");
    target.glassesDisableButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGlassesDisabledClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.camera_glasses_disable_container, "field 'glassesDisableContainer'");
    target.glassesDisableContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.camera_with_overlay_container, "field 'cameraWithOverlayContainer'");
    target.cameraWithOverlayContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.camera_flash_button, "field 'flashButton' and method 'cameraFlashButtonClicked'");
    target.flashButton = (CustomCenteredImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cameraFlashButtonClicked();
        }
      });
    // Only a click handler is bound for this button and for the rotate button below, so no field
    // is assigned and reset has nothing to clear for either.
    view = finder.findRequiredView(source, R.id.navigation_camera_button, "method 'onCameraButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCameraButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.camera_rotate_button, "method 'cameraRotateButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cameraRotateButtonClicked();
        }
      });
  }

  /**
   * Nulls the nine view fields set by inject so the view drops its references to the layout
   * widgets; listeners already attached to those widgets are left in place.
   */
  public static void reset(me.talroria.app.cameraflow.view.ProfilePictureCaptureView target) {
    target.cameraView = null;
    target.glassesOverlay = null;
    target.glassesOverlayContainer = null;
    target.glassesToggleButton = null;
    target.glassesToggleContainer = null;
    target.glassesDisableButton = null;
    target.glassesDisableContainer = null;
    target.cameraWithOverlayContainer = null;
    target.flashButton = null;
  }
}

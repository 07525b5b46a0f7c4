/*
 * Butter Knife binder that looks up three child views and the capture button in the inflated
 * hierarchy, casts them into CameraCaptureView's fields and routes the button's clicks to the
 * view's handler. reset nulls the three view fields again.
 */
package me.talroria.app.composeflow.view;

import android.view.View;

import butterknife.ButterKnife;

public class CameraCaptureView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.CameraCaptureView target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, me.talroria.app.R.id.camera_container, "field 'cameraContainer'");
    // The cast throws ClassCastException if the layout declares this id with another widget type.
    target.cameraContainer = (me.talroria.app.composeflow.view.helpers.CameraView) view;
    view = finder.findRequiredView(source, me.talroria.app.R.id.capture_button_container, "field 'cameraButtonContainer'");
    target.cameraButtonContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, me.talroria.app.R.id.gallery_picker, "field 'galleryPicker'");
    target.galleryPicker = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, me.talroria.app.R.id.camera_capture_button, "method 'cameraCaptureButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cameraCaptureButtonClicked();
        }
      });
  }
  /**
   * Only the three fields are cleared; the click listener set on the button stays attached.
   */
  public static void reset(me.talroria.app.composeflow.view.CameraCaptureView target) {
    target.cameraContainer = null;
    target.cameraButtonContainer = null;
    target.galleryPicker = null;
  }
}

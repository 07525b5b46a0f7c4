/*
 * Binds ProfilePictureConfirmView to its layout. The preview image is looked up and stored. The
 * positive and negative buttons get click listeners that call onNavigationContainerClicked and
 * onRetakeClicked. A missing id fails inside findRequiredView. reset clears only the preview
 * field, because the buttons are never stored.
 */
package me.talroria.app.cameraflow.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ProfilePictureConfirmView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.cameraflow.view.ProfilePictureConfirmView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_preview, "field 'imagePreview'");
    target.imagePreview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera_confirm_positive_button, "method 'onNavigationContainerClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onNavigationContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.camera_confirm_negative_button, "method 'onRetakeClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onRetakeClicked();
        }
      });
  }

  public static void reset(me.talroria.app.cameraflow.view.ProfilePictureConfirmView target) {
    target.imagePreview = null;
  }
}

/*
 * Binds the two child views of ImagePickerImageItemView by resource id. inject looks each one up
 * through the ButterKnife finder and casts it into the target's field, and reset sets both fields
 * back to null.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class ImagePickerImageItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.screen.helpers.ImagePickerImageItemView target, Object source) {
    View view;
    // The description string is used in the error raised when no view with this id is found.
    view = finder.findRequiredView(source, R.id.search_icon_gallery_image_view, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.search_icon_gallery_image_border, "field 'border'");
    target.border = (FrameLayout) view;
  }

  public static void reset(me.talroria.app.composeflow.screen.helpers.ImagePickerImageItemView target) {
    target.imageView = null;
    target.border = null;
  }
}

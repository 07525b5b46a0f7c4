package me.talroria.app.composeflow.screen.helpers;

import android.content.Context;
import android.widget.FrameLayout;

import me.talroria.app.R;

/**
 * View that is used for the search item in the Image Picker.
 */
public class ImagePickerSearchItemView extends FrameLayout {

  public ImagePickerSearchItemView(Context context) {
    super(context);
    // The layout is inflated straight into this view, and no child views are looked up.
    inflate(context, R.layout.image_picker_search_item_view, this);
  }
}

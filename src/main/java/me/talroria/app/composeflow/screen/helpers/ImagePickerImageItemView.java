package me.talroria.app.composeflow.screen.helpers;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.talroria.app.R;

/**
 * Represents a selectable item that shows the Image Thumbnail with the ability to show border when
 * image is selected.
 */
public class ImagePickerImageItemView extends FrameLayout {

  @InjectView(R.id.search_icon_gallery_image_view) ImageView imageView;
  @InjectView(R.id.search_icon_gallery_image_border) FrameLayout border;

  public ImagePickerImageItemView(Context context) {
    super(context);
    // The layout must be inflated into this view before ButterKnife.inject, because the injected
    // views are looked up among its children.
    inflate(context, R.layout.image_picker_image_item_view, this);
    ButterKnife.inject(this);
  }

  public ImageView getImageView() {
    return imageView;
  }

  public void showSelected(boolean showSelected) {
    // After the injector's reset, border is null and this call does nothing.
    if (border != null) {
      border.setVisibility(showSelected ? VISIBLE : GONE);
    }
  }
}

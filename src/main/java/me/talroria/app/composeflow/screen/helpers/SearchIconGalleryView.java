/*
 * Draws one gallery tile as a FrameLayout with an ImageView child. The icon constructor shows a
 * fixed resource centered on a grape_jelly background. The plain constructor leaves a full-size
 * ImageView for callers to fill through getImageView, and stacks a border overlay above it that
 * showSelected toggles.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.talroria.app.R;

public class SearchIconGalleryView extends FrameLayout {

  private final ImageView imageView;

  private FrameLayout border;

  public SearchIconGalleryView(Context context, int iconResourceId) {
    super(context);

    setBackgroundResource(R.color.grape_jelly);

    imageView = new ImageView(context);
    LayoutParams imageLayoutParams = new LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    imageLayoutParams.gravity = Gravity.CENTER;
    imageView.setLayoutParams(imageLayoutParams);
    imageView.setImageResource(iconResourceId);
    addView(imageView);
  }

  public SearchIconGalleryView(Context context) {
    super(context);

    imageView = new ImageView(context);
    LayoutParams imageLayoutParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    imageView.setLayoutParams(imageLayoutParams);
    addView(imageView);

    border = new FrameLayout(context);
    border.setLayoutParams(imageLayoutParams);
    border.setBackgroundResource(R.drawable.post_button);

    // Added after the image so it draws on top. It starts visible until showSelected(false) hides
    // it.
    addView(border);
  }

  public ImageView getImageView() {
    return imageView;
  }

  public void showSelected(boolean show) {
    // Tiles built with an icon resource have no border, so this call does nothing for them.
    if (border != null) {
      border.setVisibility(show ? VISIBLE : GONE);
    }
  }
}

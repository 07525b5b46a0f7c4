/*
 * Binds RefinePostView's layout children to its fields and connects click listeners to its handler
 * methods. inject looks up each view by id in source, casts it to the field's type and, for
 * buttons, attaches a listener that calls the matching package-private handler on the view. reset
 * clears the field references again.
 */
package me.talroria.app.composeflow.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.renmenex.widget.CustomCenteredImageButton;

import com.seltefen.urchin.util.EffectibleImageView;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView;

public class RefinePostView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefinePostView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.post_text_overlay, "field 'postTextOverlayFeedLargeView'");
    target.postTextOverlayFeedLargeView = (PostTextOverlayFeedLargeView) view;
    view = finder.findRequiredView(source, R.id.main_image_view, "field 'mainImageView'");
    target.mainImageView = (EffectibleImageView) view;
    view = finder.findRequiredView(source, R.id.refine_post_top_container, "field 'topImageContainer'");
    target.topImageContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.pick_camera_button, "field 'pickCameraButton' and method 'cameraButtonPicked'");
    target.pickCameraButton = (View) view;
    // target is final so the anonymous listeners can capture it; each click calls straight through
    // to the view's handler and passes no arguments.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cameraButtonPicked();
        }
      });
    view = finder.findRequiredView(source, R.id.refine_post_magic_image_list, "field 'imageResultGalleryListView'");
    target.imageResultGalleryListView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refine_post_change_image_button, "field 'refinePostChangeImageButtonContainer' and method 'changeImageClicked'");
    target.refinePostChangeImageButtonContainer = (CustomCenteredImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.changeImageClicked();
        }
      });
    // The text and effects buttons have no field in RefinePostView, only click handlers, so only a
    // listener is attached for them.
    view = finder.findRequiredView(source, R.id.refine_post_change_text_button, "method 'changeTextClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.changeTextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.refine_post_change_effects_button, "method 'changeEffectsClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.changeEffectsClicked();
        }
      });
  }

  /**
   * Only the six field references are cleared. The listeners set in inject stay on the views
   * themselves, and the two listener-only buttons have no field to clear.
   */
  public static void reset(RefinePostView target) {
    target.postTextOverlayFeedLargeView = null;
    target.mainImageView = null;
    target.topImageContainer = null;
    target.pickCameraButton = null;
    target.imageResultGalleryListView = null;
    target.refinePostChangeImageButtonContainer = null;
  }
}

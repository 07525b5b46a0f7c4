/*
 * Binds the twelve views of ProfileFeedImageView's layout to its fields and attaches three click
 * listeners that call back into the view. The top, meta and map containers each forward clicks to
 * the matching handler method on target. inject resolves every id under source and fails if an id
 * is missing or has an unexpected class. reset nulls all twelve fields but leaves the listeners
 * already set on the views in place.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;

import me.talroria.app.R;

public class ProfileFeedImageView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileFeedImageView target, Object source) {
    View view;
    // The listener goes on the whole top container, so a tap anywhere on it, not only on the
    // profile image, calls onProfileImageClicked.
    view = finder.findRequiredView(source, R.id.postcard_profile_top_container, "field 'topContainer' and method 'onProfileImageClicked'");
    target.topContainer = (FrameLayout) view;
    // target is final so the anonymous listener can call back into the same view instance it was
    // bound for.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onProfileImageClicked();
        }
      });
    target.fullProfileView = (RelativeLayout) finder.findRequiredView(source, R.id.postcard_profile_top_container_full_profile, "field 'fullProfileView'");
    view = finder.findRequiredView(source, R.id.postcard_profile_top_container_anonymish, "field 'anonymishView'");
    target.anonymishView = (ImageView) view;
    // A tap on the meta container calls onMetaBottomContainerClicked, which forwards to the shared
    // bottom-container listener.
    view = finder.findRequiredView(source, R.id.postcard_meta_bottom_container, "field 'metaContainer' and method 'onMetaBottomContainerClicked'");
    target.metaContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onMetaBottomContainerClicked();
        }
      });
    target.metaTitle = (TextView) finder.findRequiredView(source, R.id.postcard_meta_title, "field 'metaTitle'");
    view = finder.findRequiredView(source, R.id.postcard_meta_description, "field 'metaDescription'");
    target.metaDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.postcard_meta_thumbnail, "field 'metaThumbnail'");
    target.metaThumbnail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.postcard_profile_image, "field 'profileImage'");
    target.profileImage = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.postcard_profile_name, "field 'profileName'");
    target.profileName = (TextView) view;
    // A tap on the map container calls onMapBottomContainerClicked, which forwards to the same
    // listener as the meta container.
    view = finder.findRequiredView(source, R.id.postcard_map_bottom_container, "field 'mapContainer' and method 'onMapBottomContainerClicked'");
    target.mapContainer = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onMapBottomContainerClicked();
        }
      });
    target.mapView = (ImageView) finder.findRequiredView(source, R.id.postcard_map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.postcard_map_place_title, "field 'mapPlaceTitle'");
    target.mapPlaceTitle = (TextView) view;
  }

  /**
   * The click listeners set in inject keep a reference to target, because they are not removed
   * here.
   */
  public static void reset(ProfileFeedImageView target) {
    target.topContainer = null;
    target.fullProfileView = null;
    target.anonymishView = null;
    target.metaContainer = null;
    target.metaTitle = null;
    target.metaDescription = null;
    target.metaThumbnail = null;
    target.profileImage = null;
    target.profileName = null;
    target.mapContainer = null;
    target.mapView = null;
    target.mapPlaceTitle = null;
  }
}

/*
 * Binds the views of a PostAnnotationView's inflated layout to its fields and wires click
 * listeners to its handler methods. inject looks up each of ten ids through the finder, casts the
 * result to the field's type and stores it. The seven action rows also get a listener that
 * forwards every click to the matching no-argument method on target. reset clears the same ten
 * fields again, so the view stops holding those child views.
 */
package me.talroria.app.composeflow.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.ActionRowItemView;
import me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView;

public class PostAnnotationView$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted field and method
   * names identify the binding in that failure; a view of a different class makes the following
   * cast throw ClassCastException.
   */
  public static void inject(final ButterKnife.Finder finder, final PostAnnotationView target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.post_link_image, "field 'postImage'");
    target.postImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_link_add_location_container, "field 'addLocationTextView' and method 'onAddLocationContainerClicked'");
    target.addLocationTextView = (ActionRowItemView) view;
    // The clicked view p0 is ignored, because each handler on target takes no arguments.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAddLocationContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.post_link_add_url_container, "field 'addLinkTextView' and method 'onAddUrlContainerClicked'");
    target.addLinkTextView = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAddUrlContainerClicked();
        }
      });
    // This row also gets an OnCheckChangedListener in PostAnnotationView.onFinishInflate, so it
    // has both a click path and a check-change path to the presenter.
    view = finder.findRequiredView(source, R.id.post_link_add_identity, "field 'addIdentitySwitch' and method 'onAddLinkIdentity'");
    target.addIdentitySwitch = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAddLinkIdentity();
        }
      });
    // The image container and text overlay are only stored, with no listener; the view uses them
    // for sizing and overlay text.
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.imageContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.post_text_overlay, "field 'superTextOverlay'");
    target.superTextOverlay = (PostTextOverlayFeedSmallView) view;
    // The four share rows follow the same pattern: the field is stored and a click calls the row's
    // toggle method on target.
    view = finder.findRequiredView(source, R.id.post_link_twitter_share_container, "field 'twitterShareContainer' and method 'onTwitterShareClicked'");
    target.twitterShareContainer = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onTwitterShareClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.post_link_fb_share_container, "field 'fbShareContainer' and method 'onFBShareClicked'");
    target.fbShareContainer = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onFBShareClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.post_link_tumblr_share_container, "field 'tumblrShareContainer' and method 'onTumblrShareClicked'");
    target.tumblrShareContainer = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onTumblrShareClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.post_link_instagram_share_container, "field 'instagramShareContainer' and method 'onInstagramShareClicked'");
    target.instagramShareContainer = (ActionRowItemView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onInstagramShareClicked();
        }
      });
  }

  /**
   * Nulls exactly the ten fields that inject set; the click listeners already attached to those
   * views are not removed here.
   */
  public static void reset(PostAnnotationView target) {
    target.postImage = null;
    target.addLocationTextView = null;
    target.addLinkTextView = null;
    target.addIdentitySwitch = null;
    target.imageContainer = null;
    target.superTextOverlay = null;
    target.twitterShareContainer = null;
    target.fbShareContainer = null;
    target.tumblrShareContainer = null;
    target.instagramShareContainer = null;
  }
}

/*
 * Shows a post card with a profile header, a link-preview block and a map block, all sized from
 * the display width. A TransformableSideView driver slides the card horizontally by setting its
 * value. The constructor injects displaySize and inflates the layout. onFinishInflate then binds
 * the child views and sets their heights. Setters fill in text, toggle visibility of sections and
 * switch the header between full profile and anonymish. Clicks are forwarded to an Action0 or to a
 * single shared listener, and each is ignored while unset.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.topflow.TacoDisplaySize;
import me.talroria.ui.widget.list.TransformableSideView;

import mortar.Mortar;

import rx.functions.Action0;

public class ProfileFeedImageView extends FrameLayout
  implements TransformableSideView {

  /**
   * Only x, the display width, is read, and it is also used to derive heights.
   */
  @Inject @TacoDisplaySize
  Point displaySize;

  @InjectView(R.id.postcard_meta_bottom_container)
  RelativeLayout metaContainer;

  @InjectView(R.id.postcard_meta_title)
  TextView metaTitle;

  @InjectView(R.id.postcard_meta_description)
  TextView metaDescription;

  @InjectView(R.id.postcard_meta_thumbnail)
  ImageView metaThumbnail;

  @InjectView(R.id.postcard_profile_top_container)
  FrameLayout topContainer;

  @InjectView(R.id.postcard_profile_top_container_anonymish)
  ImageView anonymishView;

  @InjectView(R.id.postcard_profile_top_container_full_profile)
  RelativeLayout fullProfileView;

  @InjectView(R.id.postcard_profile_image)
  RoundedImageView profileImage;

  @InjectView(R.id.postcard_profile_name)
  TextView profileName;

  @InjectView(R.id.postcard_map_bottom_container)
  FrameLayout mapContainer;

  @InjectView(R.id.postcard_map_view)
  ImageView mapView;

  @InjectView(R.id.postcard_map_place_title)
  TextView mapPlaceTitle;

  /**
   * A single listener serves both the meta and the map container.
   */
  private OnBottonContainerClickedListener onBottonContainerClickedListener;
  /**
   * Runs on a profile click; while it is null, clicks are ignored.
   */
  private Action0 profileImageAction;

  /**
   * For the implementation of {@link TransformableSideView}
   */
  private float value;
  /**
   * The pixel shift applied when value is 0; it shrinks to no shift as value reaches 1.
   */
  private int offset;

  /**
   * offset is stored before onValueUpdate reads it. Without init, offset stays 0 and the card
   * never moves.
   */
  @Override public void init(float initValue, int offset) {
    this.offset = offset;
    onValueUpdate(initValue);
  }

  @Override public void onValueUpdate(float value) {
    this.value = value;
    // Example with offset 300: value 0 gives 300, 0.5 gives 150 and 1 gives 0 pixels.
    setTranslationX((1 - value) * offset);
  }

  @Override
  public float getCurrentValue() {
    return value;
  }

  @Override
  public View getTransformView() {
    return this;
  }

  /**
   * Injection and inflation happen here, before onFinishInflate reads displaySize and the child
   * views.
   */
  public ProfileFeedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Mortar.inject(context, this);
    inflate(context, R.layout.profile_feed_image_view, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Views are bound here because the children only exist after the layout has been inflated into
    // this view.
    ButterKnife.inject(this);

    // The value is half the display width, not the height. Example: 1080 gives 540 px, used as the
    // height of three containers and as both sides of the square thumbnail.
    int halfHeight = displaySize.x >> 1;

    ViewGroup.LayoutParams topContainerLayoutParams = topContainer.getLayoutParams();
    topContainerLayoutParams.height = halfHeight;

    ViewGroup.LayoutParams bottomContainerLayoutParams = metaContainer.getLayoutParams();
    bottomContainerLayoutParams.height = halfHeight;

    ViewGroup.LayoutParams mapContainerLayoutParams = mapContainer.getLayoutParams();
    mapContainerLayoutParams.height = halfHeight;

    ViewGroup.LayoutParams layoutParams = metaThumbnail.getLayoutParams();
    layoutParams.height = halfHeight;
    layoutParams.width = halfHeight;
  }


  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }


  @OnClick(R.id.postcard_profile_image)
  public void onProfileImageClicked() {
    if (profileImageAction != null) {
      profileImageAction.call();
    }
  }

  @OnClick(R.id.postcard_meta_bottom_container)
  public void onMetaBottomContainerClicked() {
    // Both bottom containers call the same listener, so it cannot tell which one was tapped.
    if (onBottonContainerClickedListener != null) {
      onBottonContainerClickedListener.onBottomContainerClicked();
    }
  }

  @OnClick(R.id.postcard_map_bottom_container)
  public void onMapBottomContainerClicked() {
    if (onBottonContainerClickedListener != null) {
      onBottonContainerClickedListener.onBottomContainerClicked();
    }
  }

  public void setOnBottonContainerClickedListener(OnBottonContainerClickedListener onBottonContainerClickedListener) {
    this.onBottonContainerClickedListener = onBottonContainerClickedListener;
  }

  public void setProfileImageAction(Action0 profileImageAction) {
    this.profileImageAction = profileImageAction;
  }

  public void setMetaTitle(String title) {
    metaTitle.setText(title);
  }

  public void setMetaDescription(String url) {
    metaDescription.setText(url);
  }

  public ImageView getMetaImageView() {
    return metaThumbnail;
  }

  public ImageView getProfileImageView() {
    return profileImage;
  }

  public void setProfileName(String name) {
    profileName.setText(name);
  }


  public void showMetaSection() {
    metaContainer.setVisibility(VISIBLE);
  }

  public void hideMetaSection() {
    metaContainer.setVisibility(GONE);
  }


  public void showLocationSection() {
    mapContainer.setVisibility(VISIBLE);
  }

  public void hideLocationSection() {
    mapContainer.setVisibility(GONE);
  }

  public ImageView getLocationImageView() {
    return mapView;
  }

  public void setLocationTitle(String name) {
    mapPlaceTitle.setText(name);
  }


  /**
   * Uses the full display width as height. The cast holds only while topContainer's parent gives
   * it FrameLayout params. Nothing here requests a layout, so the change shows on the next layout
   * pass.
   */
  public void centerAlignProfileContainer() {
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) topContainer.getLayoutParams();
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    layoutParams.height = displaySize.x;
  }

  /**
   * Reverses centerAlignProfileContainer and restores the half-width height that onFinishInflate
   * sets.
   */
  public void topAlignProfileContainer() {
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) topContainer.getLayoutParams();
    layoutParams.gravity = Gravity.TOP;
    layoutParams.height = displaySize.x >> 1;
  }


  public void showFullProfile() {
    // After either this method or showAnonymish, exactly one of the two header views is visible.
    fullProfileView.setVisibility(VISIBLE);
    anonymishView.setVisibility(GONE);
  }

  public void showAnonymish() {
    anonymishView.setVisibility(VISIBLE);
    fullProfileView.setVisibility(GONE);
  }

  public interface OnBottonContainerClickedListener {
    void onBottomContainerClicked();
  }
}

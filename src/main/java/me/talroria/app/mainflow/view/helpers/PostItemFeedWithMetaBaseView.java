/*
 * A feed post view that adds a heart and comment bar and location and link charms to the base feed
 * item, inflating the shared meta layout for both size variants. User actions go to optional
 * listeners that callers set, and each action does nothing when its listener is unset. While the
 * view is attached to a window, a spring animates the heart button's scale and marks it hearted
 * once its end value reaches 1. Detaching destroys the spring and unsubscribes any Subscription
 * stored in the image-controller tag.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import javax.inject.Inject;

import me.talroria.app.R;

import rx.Subscription;

public abstract class PostItemFeedWithMetaBaseView extends PostItemFeedBaseView {
  @InjectView(R.id.heart_button) TextView heartButton;
  @InjectView(R.id.comment_button) TextView commentButton;
  @InjectView(R.id.heart_comment_container) RelativeLayout heartCommentContainer;
  /**
   * Filled by the members injector, not by the view injector; onAttachedToWindow needs it to
   * create the spring.
   */
  @Inject SpringSystem springSystem;
  @InjectView(R.id.location_charm) ImageView locationCharm;
  @InjectView(R.id.link_charm) ImageView linkCharm;
  /**
   * Exists only between attach and detach; it is created in onAttachedToWindow and set to null in
   * onDetachedFromWindow.
   */
  private Spring heartSpring;
  private OnHeartClickedListener onHeartClickedListener;
  private OnHeartLongClickedListener onHeartLongClickedListener;
  private OnCommentClickedListener onCommentClickedListener;
  private OnLocationCharmClickedListener onLocationCharmClickedListener;
  private OnLinkCharmClickedListener onLinkCharmClickedListener;
  private OnDoubleTappedListener onDoubleTappedListener;

  public PostItemFeedWithMetaBaseView(Context context, Class viewClass) {
    super(context, viewClass, R.layout.post_item_feed_with_meta_layout);
    // init runs after the super constructor, which receives the meta layout id; the buttons it
    // uses must already be bound by then.
    init();
  }

  public PostItemFeedWithMetaBaseView(Context context, AttributeSet attrs) {
    super(context, attrs, R.layout.post_item_feed_with_meta_layout);
    init();
  }

  private void init() {
    heartButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onHeartClickedListener != null) {
          onHeartClickedListener.onHeartClicked();
        }
      }
    });

    // Returns true only when a listener took the long click; returning false leaves the event
    // unhandled.
    heartButton.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (onHeartLongClickedListener != null) {
          onHeartLongClickedListener.onHeartLongClicked();
          return true;
        }
        return false;
      }
    });

    commentButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onCommentClickedListener != null) {
          onCommentClickedListener.onCommentClicked();
        }
      }
    });
  }

  @OnClick(R.id.location_charm)
  public void onLocationCharmClicked() {
    if (onLocationCharmClickedListener != null) {
      onLocationCharmClickedListener.onLocationCharmClicked();
    }
  }

  @OnClick(R.id.link_charm)
  public void onLinkCharmClicked() {
    if (onLinkCharmClickedListener != null) {
      onLinkCharmClickedListener.onLinkCharmClicked();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A new spring is made on each attach, so a view that is detached and reattached gets a fresh
    // one.
    heartSpring = springSystem.createSpring()
        .addListener(new SimpleSpringListener() {
          @Override
          public void onSpringUpdate(Spring spring) {
            // The spring value is used directly as the scale: 1.0 is normal size, and 1.2 draws
            // the heart 20% larger.
            float scale = (float) spring.getCurrentValue();
            heartButton.setScaleX(scale);
            heartButton.setScaleY(scale);
          }

          @Override
          public void onSpringEndStateChange(Spring spring) {
            // Only an end value of 1 or more marks the heart as selected. A spring heading to 0
            // leaves the icon unchanged.
            if (spring.getEndValue() >= 1d) {
              setIsHearted(true);
            }
          }
        });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    heartSpring.destroy();
    heartSpring = null;
    // Class.cast returns null for an empty tag, so a view with no stored subscription skips the
    // unsubscribe.
    Subscription subscription = Subscription.class.cast(getTag(R.id.feed_post_image_view_controller_subscriber));
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    // Clearing the tag keeps a later detach from acting on a subscription that is already
    // finished.
    setTag(R.id.feed_post_image_view_controller_subscriber, null);
  }

  @Override
  protected boolean handleDoubleTap() {
    if (onDoubleTappedListener != null) {
      onDoubleTappedListener.onDoubleTapped();
    }
    // Returns true even with no listener, so a double tap always counts as handled here.
    return true;
  }

  public void setOnHeartClickedListener(OnHeartClickedListener onHeartClickedListener) {
    this.onHeartClickedListener = onHeartClickedListener;
  }

  public void setOnCommentClickedListener(OnCommentClickedListener onCommentClickedListener) {
    this.onCommentClickedListener = onCommentClickedListener;
  }

  public void setOnLocationCharmClickedListener(OnLocationCharmClickedListener onLocationCharmClickedListener) {
    this.onLocationCharmClickedListener = onLocationCharmClickedListener;
  }

  public void setOnLinkCharmClickedListener(OnLinkCharmClickedListener onLinkCharmClickedListener) {
    this.onLinkCharmClickedListener = onLinkCharmClickedListener;
  }

  public void setOnDoubleTappedListener(OnDoubleTappedListener onDoubleTappedListener) {
    this.onDoubleTappedListener = onDoubleTappedListener;
  }

  public void setOnHeartLongClickedListener(
      OnHeartLongClickedListener onHeartLongClickedListener) {
    this.onHeartLongClickedListener = onHeartLongClickedListener;
  }

  public void setHeartCount(int count) {
    heartButton.setText(String.valueOf(count));
  }

  public void setCommentCount(int count) {
    commentButton.setText(String.valueOf(count));
  }

  public void setIsHearted(boolean loved) {
    // Only the left drawable is set; the zeros leave the other three sides empty.
    heartButton.setCompoundDrawablesWithIntrinsicBounds(
        loved ? R.drawable.heart_light_selected : R.drawable.heart_light, 0, 0, 0);
  }

  public void alignCommentButtonRight() {
    // A color of 0 is fully transparent, which removes the container's background.
    heartCommentContainer.setBackgroundColor(0);
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) commentButton.getLayoutParams();
    // The rule is added to the existing layout params object in place rather than to a new one.
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  }

  public void alignCommentButtonToRightOfHeart() {
    heartCommentContainer.setBackgroundResource(R.drawable.heart_comment_background);
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) commentButton.getLayoutParams();
    params.addRule(RelativeLayout.RIGHT_OF, R.id.heart_button);
  }

  public void hideCommentButton() {
    // The background stays on when only the comment button is hidden, so the heart still sits on
    // its panel.
    heartCommentContainer.setBackgroundResource(R.drawable.heart_comment_background);
    commentButton.setVisibility(GONE);
  }

  public void hideHeartButton() {
    heartButton.setVisibility(GONE);
  }

  public void hideHeartCommentContainer() {
    heartCommentContainer.setVisibility(GONE);
  }

  public void hidePlaceCharm() {
    locationCharm.setVisibility(GONE);
  }
  public void showPlaceCharm() {
    locationCharm.setVisibility(VISIBLE);
  }

  public void hideLinkCharm() {
    linkCharm.setVisibility(GONE);
  }
  public void showLinkCharm() {
    linkCharm.setVisibility(VISIBLE);
  }

  public interface OnHeartClickedListener {
    void onHeartClicked();
  }

  public interface OnCommentClickedListener {
    void onCommentClicked();
  }

  public interface OnLocationCharmClickedListener {
    void onLocationCharmClicked();
  }

  public interface OnLinkCharmClickedListener {
    void onLinkCharmClicked();
  }

  public interface OnDoubleTappedListener {
    void onDoubleTapped();
  }

  public interface OnHeartLongClickedListener {
    void onHeartLongClicked();
  }
}

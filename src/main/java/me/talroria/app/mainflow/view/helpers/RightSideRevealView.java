/*
 * A side panel revealed by a transform value that drives the background alpha and the slide and
 * spin of two buttons. At value 1 the background is opaque and the buttons sit at rest. At value 0
 * the background is transparent and both buttons are shifted by offset. init() records offset and
 * sets the start state without rotation; onValueUpdate() applies alpha, translation and rotation
 * on each update. Button taps are passed to optional listeners.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.talroria.app.R;
import me.talroria.ui.widget.list.TransformableSideView;

public class RightSideRevealView extends FrameLayout implements TransformableSideView {

  @InjectView(R.id.right_side_background)
  View background;

  @InjectView(R.id.right_side_action_button)
  View actionButton;

  @InjectView(R.id.right_side_action_button_text)
  TextView actionButtonText;

  @InjectView(R.id.right_side_bottom_action_button)
  View secondaryActionButton;

  @InjectView(R.id.right_side_bottom_action_button_text)
  TextView secondaryActionButtonText;
  private OnActionButtonClickedListener onActionButtonClickedListener;
  private OnSecondaryActionButtonClickedListener onSecondaryActionButtonClickedListener;
  /**
   * value is the last transform value and is reported by getCurrentValue(). offset is the shift in
   * pixels at value 0; it is set only in init(), so updates before init() slide nothing.
   */
  private float value;
  private int offset;

  public RightSideRevealView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflation comes before injection so the injected ids can be found.
    inflate(context, R.layout.right_side_reveal_view, this);
    ButterKnife.inject(this);
  }

  public void setOnActionButtonClickedListener(OnActionButtonClickedListener listener) {
    onActionButtonClickedListener = listener;
  }

  public void setOnSecondaryActionButtonClickedListener(
      OnSecondaryActionButtonClickedListener listener) {
    onSecondaryActionButtonClickedListener = listener;
  }

  @OnClick(R.id.right_side_action_button)
  public void onActionButtonClicked() {

    // Taps are ignored while no listener is set.
    if (onActionButtonClickedListener != null) {
      onActionButtonClickedListener.onActionButtonClicked();
    }
  }

  @OnClick(R.id.right_side_bottom_action_button)
  public void onSecondaryActionButtonClicked() {
    if (onSecondaryActionButtonClickedListener != null) {
      onSecondaryActionButtonClickedListener.onSecondaryActionButtonClicked();
    }
  }

  public View getBackgroundView() {
    return background;
  }

  public View getActionButton() {
    return actionButton;
  }

  public void hidePrimaryButton() {
    // GONE also removes the button from layout. Nothing here makes it visible again.
    actionButton.setVisibility(GONE);
  }

  public void initPrimaryTextAndColor(String buttonText, int color) {

    actionButtonText.setText(buttonText);
    // color is an ARGB colour value, not a resource id, and it replaces the button's whole
    // background.
    actionButton.setBackgroundColor(color);
  }

  public void initSecondaryTextAndColor(String buttonText, int color) {
    secondaryActionButtonText.setText(buttonText);
    secondaryActionButton.setBackgroundColor(color);
  }

  @Override
  public void init(float transformValue, int offset) {
    this.offset = offset;
    value = transformValue;
    background.setAlpha(transformValue);
    // For example, offset 200 and value 0.25 give a shift of 150. Rotation is not touched here, so
    // any earlier rotation stays.
    actionButton.setTranslationX((1.0f - transformValue) * offset);
    secondaryActionButton.setTranslationX((1.0f - transformValue) * offset);
  }

  @Override
  public float getCurrentValue() {
    return value;
  }

  @Override
  public View getTransformView() {
    // The whole panel is the view that the transform acts on.
    return this;
  }

  @Override
  public void onValueUpdate(float value) {

    this.value = value;

    background.setAlpha(value);

    // For example, at value 0.5 with offset 200 both buttons shift 100. The primary button turns
    // 180 degrees and the secondary turns 360, a full turn. At value 1 all shifts and turns are 0.
    actionButton.setTranslationX((1.0f - value) * offset);
    actionButton.setRotation((1.0f - value) * 360);

    secondaryActionButton.setTranslationX((1.0f - value) * offset);
    secondaryActionButton.setRotation((1.0f - value) * 720);
  }

  public interface OnActionButtonClickedListener {

    public void onActionButtonClicked();
  }

  public interface OnSecondaryActionButtonClickedListener {
    public void onSecondaryActionButtonClicked();
  }
}

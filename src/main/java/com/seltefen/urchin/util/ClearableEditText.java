/*
 * A composite text field: an abstract ViewGroup that owns a single-line EditText and an ImageView
 * clear icon, styled from resource ids that subclasses supply. init builds both children during
 * construction. onMeasure sizes the text to the space left of the icon inside the background's
 * padding, and onLayout pins the icon to the right edge. Text and focus changes reach an optional
 * ClearableTextListener. The icon shows only while the field has text and empties it when tapped.
 */
package com.seltefen.urchin.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltefen.taco.util.R;

import javax.annotation.Nonnull;

/**
 * EditText that adds a clear button to the user's entry field.
 */
public abstract class ClearableEditText extends ViewGroup {

  public ClearableEditText(Context context) {
    super(context);
    // init calls the abstract resource getters from the superclass constructor, so subclass
    // implementations must not depend on subclass fields, which are not yet assigned.
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
	public boolean onTouchEvent(MotionEvent event) {
    // Forward click events for the right icon to it
    final float x = event.getX();
    // Touches right of the icon's left edge, widened leftward by clearableExpansion, go to the
    // icon. With icon left 300 and expansion 20, any x above 280 is forwarded.
    if (x > rightIcon.getLeft() - clearableExpansion) {
      // Moved to (1,1) so the event falls inside the icon's own bounds and counts as a press on
      // it.
      event.setLocation(1, 1);
      return rightIcon.dispatchTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // refreshUiValues empties borderRect, so the background padding is read again on the next
    // measure after the background changes.
    if (borderRect.left <= 0 && getBackground() != null) {
      getBackground().getPadding(borderRect);
    }

    int iconWidthSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
    rightIcon.measure(iconWidthSpec, iconWidthSpec);

    final int minTextHeight = MeasureSpec.getSize(heightMeasureSpec)
        - (borderRect.top + borderRect.bottom);

    final int myWidth = MeasureSpec.getSize(widthMeasureSpec);
    final int marginBetweenTextAndIcon = padding;
    // With width 400, borders 10 and 10, padding 8 and a 32 px icon, 340 px are left for the text.
    final int minTextWidth = myWidth - (borderRect.left + borderRect.right
        + marginBetweenTextAndIcon + iconSize);

    final int widthTextSpec = MeasureSpec.makeMeasureSpec(minTextWidth,
        MeasureSpec.EXACTLY);
    final int heightTextSpec = MeasureSpec.makeMeasureSpec(minTextHeight,
        MeasureSpec.EXACTLY);
    text.measure(widthTextSpec, heightTextSpec);
    // The group's own size comes from the default measurement of the given specs.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int w = r - l;
    int h = b - t;
    int iconRight = w - borderRect.right;
    int iconLeft = iconRight - rightIcon.getMeasuredWidth();
    // Centered vertically: a height of 48 with a 32 px icon gives a top of 8.
    int iconTop = (h - rightIcon.getMeasuredHeight()) / 2;
    int iconBottom = iconTop + rightIcon.getMeasuredHeight();
    rightIcon.layout(iconLeft, iconTop, iconRight, iconBottom);

    int textLeft = borderRect.left;
    int textRight = textLeft + text.getMeasuredWidth();
    // Text sits at the top-left padding corner with its measured size.
    text.layout(textLeft, borderRect.top, textRight, borderRect.top
        + text.getMeasuredHeight());
  }


  public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
    this.text.setOnEditorActionListener(onEditorActionListener);
  }

  /**
   * Shows or hides the clear field icon.
   */
  protected void setClearIconVisible(boolean visible) {
    if (visible) {
      rightIcon.setVisibility(VISIBLE);
    } else {
      rightIcon.setVisibility(GONE);
    }
  }

  public abstract int getIconSizeResource();
  public abstract int getRightIconResource();
  public abstract int getBackgroundResource();
  public abstract int getTextColorResource();
  public abstract int getTextSizeResource();
  public abstract int getHintResource();

  public void setListener(ClearableTextListener listener) {
    this.listener = listener;
  }

  /** Returns the text that was input by the user */
  public CharSequence getText() {
    return text.getText();
  }

  /** Sets the text that was input by the user */
  public void setText(Spannable newText) {
    // Background and text color are applied again afterwards, which also clears borderRect so the
    // padding is re-read.
    text.setText(newText);
    refreshUiValues();
  }

  @Nonnull protected EditText getTextField() {
    return text;
  }

  public void hideKeyboard(KeyboardUtils keyboardUtils) {
    text.clearFocus();
    keyboardUtils.hideKeyboard(text);
  }

  public void showKeyboard(final KeyboardUtils keyboardUtils) {
    // Show the keyboard after a short delay
    text.requestFocus();
    // Focus is requested at once, but the keyboard is shown 100 ms later, posted on this view.
    this.postDelayed(new Runnable() {
      @Override
      public void run() {
        keyboardUtils.showKeyboard(text);
      }
    }, 100L);
  }

  private void init() {
    clearableExpansion = getResources().getDimensionPixelSize(R.dimen.clear_text_icon_expansion);
    padding = getResources().getDimensionPixelSize(R.dimen.clear_text_padding);
    text = new EditText(getContext());
    text.clearFocus();
    text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    text.setBackgroundResource(android.R.color.transparent);
    FontManager.setTypeface(text, FontManager.Weight.FUTURA);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(getTextSizeResource()));
    text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    text.setSingleLine();
    text.setGravity(Gravity.CENTER_VERTICAL);
    text.setPadding(0, 0, 0, 0);
    // A resource id of 0 or below means no hint.
    if (getHintResource() > 0) {
      text.setHint(getHintResource());
    }

    rightIcon = new ImageView(getContext());
    rightIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    rightIcon.setImageResource(getRightIconResource());
    iconSize = getResources().getDimensionPixelOffset(getIconSizeResource());

    // Clearing the text triggers onTextChanged, which hides the icon again.
    rightIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        text.setText("");
        refreshUiValues();
      }
    });

    // Hidden until text is entered.
    setClearIconVisible(false);
    text.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (listener != null) {
          listener.textFocusChanged(hasFocus);
        }
      }
    });

    text.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        if (listener != null) {
          listener.textChanged(s);
        }
      }

      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // Runs on every edit, so the icon tracks whether the field is empty.
        setClearIconVisible(text.getText() != null && !text.getText().toString().isEmpty());
      }

    });

    // Applies background and text color before the children are added.
    refreshUiValues();
    addView(text);
    addView(rightIcon);
  }

  private void refreshUiValues() {
    setBackgroundResource(getBackgroundResource());
    borderRect.setEmpty();
    text.setTextColor(getResources().getColor(getTextColorResource()));
  }

  /**
   * Extra pixels left of the icon that still count as touching it.
   */
  private int clearableExpansion;
  private int iconSize;
  private int padding;

  private ClearableTextListener listener;
  /**
   * Background padding in pixels; empty means it has not been read since the last refresh.
   */
  private Rect borderRect = new Rect();
  private ImageView rightIcon;
  private EditText text;
}

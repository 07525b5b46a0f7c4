/*
 * Shows a list of text lines as a stack of TextViews, one per line, each drawn with a padded
 * background span in the theme's colors. setTextStyle is the entry point. It applies margins from
 * the optional sizing, grows the stack through setTextLines when there are more lines than
 * children, then restyles each line. Children are reused afterwards, and extra ones are hidden
 * with GONE.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.renmenex.taco.model.Color;
import co.renmenex.taco.model.Theme;

import com.seltefen.urchin.util.FontManager;

import java.util.List;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;

public class LineTextContainer extends RelativeLayout {

  private final Resources resources;
  private final int marginTopBottom;
  private final float extraLineSpacing;

  public LineTextContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    resources = getResources();
    marginTopBottom = resources.getDimensionPixelSize(R.dimen.compose_message_line_top_bottom_margin);
    extraLineSpacing = getResources().getDimension(R.dimen.compose_line_spacing_extra);
  }

  public void setTextStyle(Theme theme, List<String> mainTextLines, PostItemSizing sizingForWidth) {

    // Margins are set only when sizing is given and the params support margins; otherwise the
    // layout's own margins stay.
    if (sizingForWidth != null && getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
      marginLayoutParams.leftMargin = sizingForWidth.leftRightMarginPx;
      marginLayoutParams.rightMargin = sizingForWidth.leftRightMarginPx;
    }

    // building one line at a time.
    // only happens once or if the view is recycled with a bigger string
    if (getChildCount() <= 0 || getChildCount() < mainTextLines.size()) {
      setTextLines(mainTextLines, sizingForWidth);
    }

    int i = 0;
    for (int size = mainTextLines.size(); i < size; i++) {
      String mainText = mainTextLines.get(i);
      int mainTextEnd = mainText.length();

      SpannableString mainSpannable = new SpannableString(mainText.toUpperCase());

      Color backgroundColor = theme.backgroundColor;
      // A theme without a background color falls back to a color built from all-zero components,
      // so the span always has a color to use.
      if (backgroundColor == null) {
        backgroundColor = new Color(0f, 0, 0, 0);
      }

      PaddedBackgroundSpan span;
      if (sizingForWidth != null) {
        span = new PaddedBackgroundSpan(resources,
            backgroundColor.getAsColor(), theme.color.getAsColor(), sizingForWidth.leftRightTextPaddingPx);
      } else {
        span = new PaddedBackgroundSpan(resources,
            backgroundColor.getAsColor(), theme.color.getAsColor());
      }

      mainSpannable.setSpan(span, 0, mainTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // Children are reused by index, so child i shows line i, and setText replaces whatever a
      // reused view held.
      TextView textView = TextView.class.cast(getChildAt(i));
      textView.setVisibility(View.VISIBLE);
      textView.setText(mainSpannable);

      textView.setShadowLayer(2.5f, 0, 2, 0xff888888);
    }

    // Hide remaining views
    for (; i < getChildCount(); i++) {
      // Views past the last line are hidden, not removed, so a later, longer list can reuse them.
      getChildAt(i).setVisibility(GONE);
    }
  }

  private void setTextLines(List<String> textLines, PostItemSizing sizingForWidth) {
    TextView previousLineTextView = null;
    int size = textLines.size();
    int childCount = getChildCount();
    if (childCount > 0) {
      previousLineTextView = (TextView) getChildAt(childCount - 1);
    }
    // Starts at the current child count so only the missing lines get views; the first new view is
    // placed below the last existing one.
    for (int i = childCount; i < size; i++) {
      String textLine = textLines.get(i);

      TextView lineTextView = new TextView(getContext());

      // Ids start at 1, so each one is nonzero and unique among these children, which the BELOW
      // rule needs.
      lineTextView.setId(i + 1);
      lineTextView.setGravity(Gravity.LEFT);
      if (sizingForWidth != null) {
        lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizingForWidth.bodyTextSizePx);
      }
      lineTextView.setText(textLine);
      lineTextView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

      if (sizingForWidth != null) {
        // With sizing, a line uses Futura and the sizing's text size; without it, a line uses the
        // super-caps font and the default size.
        FontManager.setTypeface(lineTextView, FontManager.Weight.FUTURA);
      } else {
        FontManager.setTypeface(lineTextView, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
      }

      LayoutParams params =
          new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      if (previousLineTextView == null) {
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
      } else {
        params.addRule(RelativeLayout.BELOW, previousLineTextView.getId());
      }

      params.setMargins(0, marginTopBottom, 0, marginTopBottom);

      addView(lineTextView, params);
      previousLineTextView = lineTextView;
    }
  }
}

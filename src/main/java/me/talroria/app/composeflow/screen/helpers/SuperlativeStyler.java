/*
 * Gives a TextView the superlative banner look: theme background and text colors, a condensed bold
 * oblique typeface, centered text and a left pivot. A single shared instance reads its pixel sizes
 * from Resources once, at construction. The large variant takes raw text and a Theme and works
 * with or without PostItemSizing. The other variant takes a Superlative model and always needs
 * sizing.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.Theme;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;
import me.talroria.app.mainflow.view.helpers.SuperlativeTextView;

@Singleton
public class SuperlativeStyler {

  private final int paddingLeft;
  private final int paddingTop;
  private final int fontColor;
  private final int largeFontSize;
  private final int smallFontSize;

  public static enum StyleType {
    COMPOSE,
    REFINE
  }

  @Inject
  public SuperlativeStyler(Resources resources) {
    // getDimensionPixelSize converts each dimension resource to whole pixels for the current
    // display, ready for setPadding.
    paddingLeft = resources.getDimensionPixelSize(R.dimen.superlative_span_left_padding);
    paddingTop = resources.getDimensionPixelSize(R.dimen.superlative_span_top_padding);
    fontColor = resources.getColor(R.color.superlative_text_color);
    largeFontSize = resources.getDimensionPixelSize(R.dimen.compose_message_text_size);
    smallFontSize = resources.getDimensionPixelSize(R.dimen.compose_message_text_size);
  }

  // Styles the view with the given superlative text and theme; sizing is optional.
  public TextView styleTextViewForSuperlativeLarge(
          TextView textView, String superlative, Theme theme, PostItemSizing postItemSizing) {
    textView.setTextColor(fontColor);
    textView.setGravity(Gravity.CENTER);
    if (postItemSizing != null) {
      textView.setPadding(
          postItemSizing.leftRightTextPaddingPx, 0, postItemSizing.leftRightTextPaddingPx, 0);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, postItemSizing.superlativeTextSizePx);

      // Margins are changed only when the view already has margin-capable layout params. A view
      // without them keeps its margins as they were.
      if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) textView.getLayoutParams();

        marginLayoutParams.leftMargin = postItemSizing.leftRightMarginPx;
        marginLayoutParams.rightMargin = postItemSizing.leftRightMarginPx;
      }

      if (textView instanceof SuperlativeTextView) {
        ((SuperlativeTextView) textView)
            .updateItalicPadding(postItemSizing.superlativeItalicPaddingRightPx);
      }
    } else {
      // Without sizing, only the top and bottom padding come from resources and the horizontal
      // padding is zero. The text size is left unchanged.
      textView.setPadding(0, paddingTop, 0, paddingTop);
    }
    textView.setBackgroundColor(theme.backgroundColor.getAsColor());
    // This theme color replaces the fontColor set earlier, so the theme's color is what shows.
    textView.setTextColor(theme.color.getAsColor());
    FontManager.setTypeface(textView, FontManager.Weight.FUTURA_COND_BOLD_OBLIQUE);
    textView.setText(superlative);
    // A left-edge pivot keeps any scaling or rotation of the view anchored at its left side.
    textView.setPivotX(0);
    return textView;
  }

  /**
   * postItemSizing and superlative.theme are dereferenced without checks, so both must be non-null
   * here, unlike in the large variant.
   */
  public TextView styleTextViewForSuperlative(
          TextView textView, Superlative superlative, PostItemSizing postItemSizing) {
    textView.setTextColor(fontColor);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, postItemSizing.superlativeTextSizePx);
    textView.setPadding(
        postItemSizing.leftRightTextPaddingPx, 0, postItemSizing.leftRightTextPaddingPx, 0);
    textView.setBackgroundColor(superlative.theme.backgroundColor.getAsColor());
    textView.setTextColor(superlative.theme.color.getAsColor());
    FontManager.setTypeface(textView, FontManager.Weight.FUTURA_COND_BOLD_OBLIQUE);
    textView.setText(superlative.text);
    textView.setPivotX(0);
    return textView;
  }
}

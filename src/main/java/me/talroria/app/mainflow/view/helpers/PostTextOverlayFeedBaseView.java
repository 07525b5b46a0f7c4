/*
 * Feed overlay that adds a signing line. The line is shown as a dash followed by the text, over a
 * padded background whose colors come from the theme, using the shared feed layout.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.InjectView;

import co.renmenex.taco.model.Theme;

import com.seltefen.urchin.util.Strings;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.PaddedBackgroundSpan;

public abstract class PostTextOverlayFeedBaseView extends PostTextOverlayBaseView {

  @InjectView(R.id.signing_text) TextView signingTextView;

  public PostTextOverlayFeedBaseView(Context context, AttributeSet attrs) {
    super(context, attrs, R.layout.post_text_overlay_feed_view);
  }

  public void setSigningText(String signingText, Theme theme, PostItemSizing sizing) {
    // Null or empty text returns early and leaves whatever the view showed before unchanged.
    if (!Strings.isNullOrEmpty(signingText)) {
      final PaddedBackgroundSpan paddedSpan =
          new PaddedBackgroundSpan(resources, theme.backgroundColor.getAsColor(),
              theme.color.getAsColor(), sizing.leftRightTextPaddingPx);
      final SpannableString signingSpannable = new SpannableString("-" + signingText);
      // The span covers the whole string, dash included. For the text "abc" the string is "-abc",
      // so the span runs from 0 to 4.
      signingSpannable.setSpan(paddedSpan, 0, signingSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      signingTextView.setText(signingSpannable);
      signingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizing.nameTagtextSizePx);

      // With a fully transparent background, a gray shadow (radius 2.5, offset 2 px down) outlines
      // the text. Radius 0 in the other branch removes any earlier shadow.
      if (theme.backgroundColor.alpha == 0) {
        signingTextView.setShadowLayer(2.5F, 0, 2.0F, Color.GRAY);
      } else {
        signingTextView.setShadowLayer(0, 0, 0, Color.GRAY);
      }
    }
  }
}

/*
 * A title TextView that sets its own condensed oblique font. After the normal measure, it widens
 * itself by a fixed dimension when the font is italic and the width is wrap_content, so the slant
 * is not cut off.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltefen.urchin.util.FontManager;

import me.talroria.app.R;

public class CustomTitleTextView extends TextView {
  public CustomTitleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    FontManager.setTypeface(this, FontManager.Weight.FUTURA_STD_BOLD_COND_OBLIQUE);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    Typeface typeface = getTypeface();
    ViewGroup.LayoutParams layoutParams = getLayoutParams();

    // Only wrap_content widths are padded; fixed and match_parent widths are kept as measured.
    if (typeface.isItalic() && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      int italicPadding = getResources().getDimensionPixelSize(R.dimen.common_italic_font_wrap_content_padding);
      setMeasuredDimension(getMeasuredWidth() + italicPadding, getMeasuredHeight());
    }
  }
}

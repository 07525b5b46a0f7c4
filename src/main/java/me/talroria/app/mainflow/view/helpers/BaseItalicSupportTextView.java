package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import me.talroria.app.R;

/**
 *  Android TextViews cannot properly wrap their width around an italic font.
 *  This TextView incorporates a padding value in it's onMeasure to account
 *  for the missing width of the italic font.
 */
public class BaseItalicSupportTextView extends TextView {

    /**
     * Extra width in pixels added in onMeasure. It starts from the common dimension resource and
     * changes only through updateItalicPadding.
     */
    protected int italicPadding;

    public BaseItalicSupportTextView(Context context) {
        super(context);
        init();
    }

    public BaseItalicSupportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        italicPadding = getResources().getDimensionPixelSize(R.dimen.common_italic_font_wrap_content_padding);
    }

    public void updateItalicPadding(int italicPadding) {
        this.italicPadding = italicPadding;
        // A new padding changes the measured width, so a layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Typeface typeface = getTypeface();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Padding is added only for an italic typeface with a WRAP_CONTENT width. For example, a
        // measured 100 px plus 6 px padding gives 106 px; fixed widths stay as measured.
        if (typeface != null && typeface.isItalic() && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(getMeasuredWidth() + italicPadding, getMeasuredHeight());
        }
    }
}

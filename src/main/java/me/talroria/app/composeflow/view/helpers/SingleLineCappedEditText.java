/*
 * EditText that adds italicPadding to its measured width and can roll back input that no longer
 * fits. Callers pass the new text and the width available; when the text measures wider than that
 * width minus the left and right padding, the view restores lastTextInput and
 * beforeCursorPosition, both inherited from BaseCustomEditText.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.seltefen.urchin.util.Strings;

import me.talroria.app.R;

/**
 * EditText which can reset its text to the last input if the text exceeds the width available.
 * Its measured width also includes an italicPadding, to always make room for italic text.
 */
public class SingleLineCappedEditText extends BaseCustomEditText {

    private int italicPadding;


    public SingleLineCappedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override protected void handleAfterTextChanged(String s) {
        //not used
    }

    /**
     * Nothing happens for null or empty text or for a width of zero or less. Example: width 300
     * with paddings 10 and 10 leaves 280, so text measuring 290 brings back the previous text and
     * cursor.
     */
    public void checkIfTextExceedsAvailableWidthAndIfSoResetToLastInput(String text, int availableWidthForText) {
        if (!Strings.isNullOrEmpty(text) && availableWidthForText > 0) {
            int padding = getPaddingLeft() + getPaddingRight();
            if(measureText(text) > availableWidthForText - padding) {
                setText(lastTextInput);
                setSelection(beforeCursorPosition);
            }
        }
    }

    private void init() {
        italicPadding = getResources().getDimensionPixelSize(R.dimen.common_italic_font_wrap_content_padding);
    }

    /**
     * Only a changed value causes a new measure pass and redraw.
     */
    public void updateItalicPadding(int italicPadding) {
        if (this.italicPadding != italicPadding) {
            this.italicPadding = italicPadding;
            requestLayout();
            invalidate();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured width of 200 with italicPadding 12 reports 212, while the height
        // stays as measured.
        final int MEASURED_LENGTH_WITH_PADDING = getMeasuredWidth() + italicPadding;
        setMeasuredDimension(MEASURED_LENGTH_WITH_PADDING, getMeasuredHeight());
    }

}

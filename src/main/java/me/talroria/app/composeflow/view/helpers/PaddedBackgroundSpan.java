/*
 * Replaces its characters with a self-drawn run: getSize reports the text width plus the padding
 * twice so layout reserves the room, and draw fills the box from top to bottom of the line and
 * writes the text inside it with the given colours.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import me.talroria.app.R;

/**
 * Draws its text in one colour on a background rectangle of another, the rectangle reaching
 * leftRightPaddingPx beyond the text on either side and spanning the full line height.
 */
public class PaddedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int leftRightPaddingPx;

    /**
     * Uses the superlative span padding.
     */
    public PaddedBackgroundSpan(Resources resources, int backgroundColor, int textColor) {
        this(resources, backgroundColor, textColor,
                resources.getDimensionPixelSize(R.dimen.superlative_span_left_padding));
    }

    public PaddedBackgroundSpan(Resources resources, int backgroundColor, int textColor, int leftRightPaddingPx) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.leftRightPaddingPx = leftRightPaddingPx;
    }

    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Filling fm with the paint's own metrics keeps the line as tall as unspanned text.
            paint.getFontMetricsInt(fm);
        }
        // E.g. text measuring 40.4px with 6px padding reports 40 + 12 = 52.
        return Math.round(paint.measureText(text, start, end)) + 2 * leftRightPaddingPx;
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // last.
        final int paintColor = paint.getColor();
        final float textWidth = paint.measureText(text, start, end);
        paint.setColor(backgroundColor);
        canvas.drawRect(x, top, x + textWidth + 2 * leftRightPaddingPx, bottom, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + leftRightPaddingPx, y, paint);
        paint.setColor(paintColor);
    }
}

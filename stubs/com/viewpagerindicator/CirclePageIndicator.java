// Working replacement for viewpagerindicator's CirclePageIndicator (the served versions lack
// setColors(List<Integer>)).
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A centred row of circles, one per page of a ViewPager. Page i is drawn in colors.get(i) (white
 * when the list is shorter); the current page is opaque and the others are faded. The colour list
 * is read on every draw, so later changes to it show after the adapter's next change.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int FADED_ALPHA = 0x66;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private List<Integer> colors;
    private ViewPager viewPager;
    private int currentPage;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() {
            currentPage = viewPager.getCurrentItem();
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Takes a pager without an adapter and then draws nothing, whereas the library's indicator
     * throws IllegalStateException for it.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(observer);
            }
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + (count * 4 - 2) * radius);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Circles are 2 radii wide with 2 radii between them.
        float rowWidth = (count * 4 - 2) * radius;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (innerWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            int color = colors != null && i < colors.size() && colors.get(i) != null ? colors.get(i) : Color.WHITE;
            paint.setColor(color);
            // Other pages reuse their colour faded; the library's indicator fills them with a
            // separate page colour and outlines them with a stroke.
            if (i != currentPage) {
                paint.setAlpha(Color.alpha(color) * FADED_ALPHA / 0xff);
            }
            canvas.drawCircle(x + i * 4 * radius, y, radius, paint);
        }
    }

    /**
     * Empty here, so the highlight jumps in onPageSelected; the library's indicator tracks the
     * scroll offset in this callback and slides the highlight with the swipe.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
}

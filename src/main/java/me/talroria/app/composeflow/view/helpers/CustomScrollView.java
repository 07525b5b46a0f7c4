package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports scrolling with the distance left to the bottom, and that can be told
 * to stay at the bottom through its next layout, e.g. when its content grows by a line.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int position, int deltaFromBottom, int oldPosition, int oldDeltaFromBottom);
    }

    private OnScrollChangedListener onScrollChangedListener;
    private boolean shouldMaintainBottomScroll;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setShoudlMaintainBottomScroll(boolean shouldMaintainBottomScroll) {
        this.shouldMaintainBottomScroll = shouldMaintainBottomScroll;
    }

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, t, getMaxScrollY() - t, oldt, getMaxScrollY() - oldt);
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (shouldMaintainBottomScroll) {
            shouldMaintainBottomScroll = false;
            scrollTo(getScrollX(), getMaxScrollY());
        }
    }

    /** The scroll position at which the bottom of the content shows; 0 if it all fits. */
    private int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }
}

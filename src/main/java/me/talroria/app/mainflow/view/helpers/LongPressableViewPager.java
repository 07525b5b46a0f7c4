/*
 * Feeds every touch to a GestureDetector, through onInterceptTouchEvent and through the touch
 * listener set in init(). The detector's long-press callback sets isInLongPress, which hands
 * interception over to that listener until the press ends on release or cancel. Pages are found
 * with findViewWithTag using the current item index, so page views must carry their position as
 * tag.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import me.talroria.ui.widget.list.DoubleTappableView;
import me.talroria.ui.widget.list.LongPressOverlayView;

/**
 * A view pager that hides the current item's overlay during a long press and passes
 * double taps to the current item.
 */
public class LongPressableViewPager extends ViewPager {

    /**
     * Shared by setOnTouchListener and onInterceptTouchEvent, so the same rules apply to the
     * events the pager intercepts during a long press.
     */
    private View.OnTouchListener onTouchListener;

    private GestureDetector gestureDetector;

    /**
     * True from the detector's long press until the next ACTION_UP or ACTION_CANCEL reaches the
     * listener.
     */
    private boolean isInLongPress;

    /**
     * Overlay hidden by the current long press, kept so resetLongPress() can show it again; null
     * otherwise.
     */
    private View longPressView;

    public LongPressableViewPager(Context context) {
        super(context);
        init();
    }

    public LongPressableViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                switch (MotionEventCompat.getActionMasked(motionEvent)) {
                    case MotionEvent.ACTION_MOVE:
                        if (isInLongPress) {
                            // Disallow parent view pager to do scroll
                            requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (isInLongPress) {
                            resetLongPress();
                        }
                        break;
                    // The press is reset on both release and cancel, but only the release is
                    // consumed.
                    case MotionEvent.ACTION_UP:
                        if (isInLongPress) {
                            resetLongPress();
                            return true;
                        }
                        break;
                }
                return false;
            }
        };

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                isInLongPress = true;
                int currentItem = getCurrentItem();
                if (currentItem >= 0) {
                    // The int is boxed to an Integer for the lookup, so it matches only pages
                    // tagged with their position as an Integer.
                    View view = findViewWithTag(currentItem);
                    // Pages that are not a LongPressOverlayView still set the long-press flag but
                    // hide nothing.
                    if (view instanceof LongPressOverlayView) {
                        longPressView = ((LongPressOverlayView) view).getOverlayView();
                        longPressView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int currentItem = getCurrentItem();
                if (currentItem < 0) {
                    return super.onDoubleTap(e);
                } else {
                    View view = findViewWithTag(currentItem);
                    // Only a DoubleTappableView page receives the tap; otherwise the default
                    // listener's result is returned.
                    if (view instanceof DoubleTappableView) {
                        ((DoubleTappableView) view).onDoubleTap();
                        return true;
                    } else {
                        return super.onDoubleTap(e);
                    }
                }
            }
        });
        setOnTouchListener(onTouchListener);
    }

    private void resetLongPress() {
        // Lets ancestors intercept again and restores the hidden overlay, if there is one.
        requestDisallowInterceptTouchEvent(false);
        isInLongPress = false;
        if (longPressView != null) {
            longPressView.setVisibility(View.VISIBLE);
            longPressView = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a long press, the listener's result decides interception: it is true for move and
        // up, so the pager takes the rest of the gesture from its pages.
        if (isInLongPress) {
            return onTouchListener.onTouch(this, ev);
        } else {
            gestureDetector.onTouchEvent(ev);
            return super.onInterceptTouchEvent(ev);
        }
    }
}

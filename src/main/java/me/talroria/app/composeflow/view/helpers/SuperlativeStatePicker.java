/*
 * View group that stacks one styled text view per injected superlative and lets the user open the
 * stack into a scrollable column and pick one. A Rebound spring drives the state: end value 0 is
 * closed, with every child at translation 0 and all but the last shrunk to nothing, and end value
 * 1 is open, with children spread downward. A tap on the closed stack opens it and hides the
 * keyboard; a tap on an open row brings that row to the front and closes the stack. Scrolls and
 * flings shift every child's translationY together. The spring exists only while attached, and
 * onMeasure, onTap and onTouchEvent read it.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.OverScroller;

import co.renmenex.taco.model.Superlative;

import com.crashlytics.android.Crashlytics;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.seltefen.urchin.util.KeyboardUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import me.talroria.app.composeflow.screen.helpers.SuperlativeStyler;
import me.talroria.app.mainflow.view.helpers.PostItemSizing;
import me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper;
import me.talroria.app.mainflow.view.helpers.SuperlativeTextView;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public class SuperlativeStatePicker extends ViewGroup {

    private static final String TAG = SuperlativeStatePicker.class.getSimpleName();

    @Inject SpringSystem springSystem;
    private Spring spring;
    @Inject KeyboardUtils keyboardUtils;
    @Inject SuperlativeStyler styler;
    @Inject List<Superlative> superlativeList;
    /**
     * Lets getSuperlativeForView and getChildForSuperlative map between superlatives and their
     * views.
     */
    private Map<Superlative, View> superlativeToChild = new HashMap<>();

    @Inject PostTextOverlaySizingHelper postTextOverlaySizingHelper;
    @Inject @TacoDisplaySize Point displaySize;
    /**
     * Computed once from the display width; supplies styling, italic padding and the gap between
     * rows in the open picker.
     */
    private PostItemSizing postItemSizing;

    private EditText superText;
    private Superlative currentSuperlative;

    private static final int KEYBOARD_HIDE_DELAY_MS = 400;

    private final GestureDetectorCompat gestureDetector;
    private OverScroller overScroller;

    public SuperlativeStatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come first, because the lines below read displaySize, the sizing helper,
        // the list and the styler.
        Mortar.inject(context, this);

        overScroller = new OverScroller(context);

        postItemSizing = postTextOverlaySizingHelper.getSizingForWidth(displaySize.x);

        for (Superlative superlative : superlativeList) {
            SuperlativeTextView superlativeTextView = new SuperlativeTextView(context);
            superlativeTextView.setAllCaps(true);
            styler.styleTextViewForSuperlative(superlativeTextView, superlative, postItemSizing);
            superlativeTextView.updateItalicPadding(postItemSizing.superlativeItalicPaddingRightPx);
            addView(superlativeTextView);
            // Children start in list order, so the last superlative starts at the front of the
            // stack.
            superlativeToChild.put(superlative, superlativeTextView);
        }

        // An empty list makes get(0) throw, so the injected list needs at least one entry.
        currentSuperlative = superlativeList.get(0);
        gestureDetector = getGestureDetectorCompat(context);
    }

    private GestureDetectorCompat getGestureDetectorCompat(Context context) {
        return new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return SuperlativeStatePicker.this.onTap(e);
            }

            @Override public boolean onDown(MotionEvent e) {
                // Stopping any fling on touch down lets a new touch catch the column while it is
                // moving.
                overScroller.forceFinished(true);
                ViewCompat.postInvalidateOnAnimation(SuperlativeStatePicker.this);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                boolean shouldScroll;

                View lastChild = getChildAt(getChildCount() - 1);
                View topChild = getChildAt(0);

                // getY equals translationY here because onLayout places every child at 0,0. When
                // the whole column already fits inside the view, the default listener's result is
                // returned and nothing moves.
                if (topChild.getY() >= 0.f &&
                        (lastChild.getY() + lastChild.getHeight()) < getHeight()) {
                    shouldScroll = super.onScroll(e1, e2, distanceX, distanceY);
                } else {
                    float dy;
                    if (distanceY > 0.f) {
                        // we are scrolling down
                        float bottomMostPx = (lastChild.getTranslationY() + lastChild.getHeight())
                                - getHeight();
                        // bottomMostPx is how far the last child's bottom still hangs below the
                        // view, so the shift stops when that bottom meets the view's bottom.
                        // Example: translation 300, height 100 and view height 350 give 50, so a
                        // distanceY of 80 becomes a dy of 50.
                        dy = Math.min(bottomMostPx, distanceY);
                    } else if (topChild.getTranslationY() >= 0.f) {
                        // top of list has reached top view of screen
                        dy = 0.f;
                    } else {
                        // we are scrolling up
                        dy = Math.max(topChild.getTranslationY(), distanceY);
                    }


                    // Upward moves are capped by the top child's negative translation, so the top
                    // never goes past 0. Example: translation -30 with distanceY -50 gives a dy of
                    // -30, leaving the top child at 0. Every child shifts by the same dy, which
                    // keeps their spacing.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.setTranslationY(child.getTranslationY() - dy);
                    }

                    shouldScroll = true;
                }

                return shouldScroll;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling((int) velocityX, (int) velocityY);

                return true;
            }
        });
    }

    private void fling(int velocityX, int velocityY) {
        overScroller.forceFinished(true);
        // A closed picker keeps its stack in place.
        if (spring == null || spring.getEndValue() <= 0) {
            return;
        }

        int numSuper = superlativeList.size();
        int spaceBetween = postItemSizing.spaceBetweenSuperlativesInPicker;
        // The lowest scroll position is minus the amount by which the full column overflows the
        // view. Example: five children 100 tall with spacing 20 in a 400 view give -(500 + 80 -
        // 400) = -180, and a column that fits gives 0. The upper bound of 0 stops the top child
        // below its open position.
        overScroller.fling(0,
                (int) getChildAt(0).getTranslationY(),
                velocityX,
                velocityY,
                0,
                getWidth(),
                Math.min(0, -(getChildAt(0).getHeight() * (numSuper) + (numSuper - 1) * spaceBetween - getHeight())),
                0,
                getWidth() / 2,
                getChildAt(0).getHeight()
        );
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override public void computeScroll() {
        super.computeScroll();
        if (overScroller.computeScrollOffset()) {
            // dy is the gap between the scroller's current Y and the top child's translation, so
            // adding it to every child moves the top child to that Y and keeps the others'
            // offsets.
            int dy = (int) -getChildAt(0).getTranslationY() + overScroller.getCurrY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setTranslationY(child.getTranslationY() + dy);
            }

            // Asks for another frame each time, until the scroller reports that it has finished.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setSuperText(EditText superText) {
        this.superText = superText;
    }

    /** @return true if the tap was handled. */
    private boolean onTap(MotionEvent motionEvent) {
        boolean tapWasHandled = true;
        // Relies on the spring from onAttachedToWindow; an end value of 0 or less counts as
        // closed.
        if (spring.getEndValue() <= 0) {
            if (touchInClosedSuperlatives(motionEvent)) {
                // touch is in closed area
                openSuperlatives();
            } else {
                tapWasHandled = false;
            }
        } else {
            // touch is in open area
            View tappedView = touchForChildInOpenSuperlatives(motionEvent);
            if (tappedView == null) {
                tapWasHandled = false;
            } else {
                setPickedSuperlative(tappedView);
            }
        }
        return tapWasHandled;
    }

    private boolean touchInClosedSuperlatives(MotionEvent motionEvent) {
        View firstChild = getChildAt(0);
        // When closed, all children sit at y 0, so the first child's measured height marks the hit
        // area; a touch below it is not handled.
        return firstChild != null && motionEvent.getY() < firstChild.getY() + firstChild.getMeasuredHeight();
    }

    private View touchForChildInOpenSuperlatives(MotionEvent motionEvent) {
        final int n = getChildCount();
        // Open rows increase in y with their index, so scanning from the last index finds the
        // lowest row whose top lies above the touch. A touch in the gap below a row therefore
        // counts for that row. Only a touch at or above the first child's top reaches the logging
        // below.
        for (int i = n - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == null) continue;
            if (motionEvent.getY() > child.getY()) {
                return child;
            }
        }
        // The touch didn't match a valid child. Report this.
        Crashlytics.logException(new IllegalStateException("Touch for no child: x: " + motionEvent.getX() + " y: " + motionEvent.getY()));
        return null;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new spring is made on each attach and destroyed on detach, so the picker still works
        // after it is re-attached.
        spring = springSystem
                .createSpring()
                .addListener(getSpringListener());
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.destroy();
    }

    private void setPickedSuperlative(@Nonnull View tappedView) {
        Superlative newSuperlative = getSuperlativeForView(tappedView);
        setPickedSuperlative(newSuperlative);
    }

    public void setPickedSuperlative(Superlative newSuperlative) {
        currentSuperlative = newSuperlative;
        View superlativeViewPickedByUser = getChildForSuperlative(currentSuperlative);
        // Moving the picked view to the last index keeps it at full scale once the spring closes,
        // and makes getSelectedSuperlative return it.
        bringChildToFront(superlativeViewPickedByUser);

        if (spring != null) {
            spring.setEndValue(0);
        }

        // Show the keyboard after a delay.
        if (superText != null) {
            keyboardUtils.showKeyboardDelayed(superText);
        }
    }

    private void openSuperlatives() {
        if (spring != null) {
            spring.setEndValue(1);
        }
        if (superText != null) {
            keyboardUtils.hideKeyboardDelayed(superText, KEYBOARD_HIDE_DELAY_MS);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // Setting the current value again reruns the spring listener, so translations pick up the
        // newly measured heights; false leaves the spring free to keep moving.
        spring.setCurrentValue(spring.getCurrentValue(), false);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            // Every child shares the top-left corner, so where it appears on screen comes only
            // from translationY.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    private SpringListener getSpringListener() {
        return new SimpleSpringListener() {
            @Override public void onSpringUpdate(Spring spring) {
                // heightSoFar adds up each earlier child's height plus the spacing. Example:
                // children 100 tall with spacing 20 get translations 0, 120 and 240 at value 1,
                // and 0, 60 and 120 at value 0.5.
                int heightSoFar = 0;
                final int n = getChildCount();
                for (int i = 0; i < n; i++) {
                    View child = SuperlativeStatePicker.this.getChildAt(i);
                    if (child == null) {
                        continue;
                    }

                    boolean isLastChild = i == (n - 1);
                    // The front child keeps full scale, so it stays visible while the others
                    // shrink to nothing at value 0.
                    if (!isLastChild) {
                        child.setScaleX((float) spring.getCurrentValue());
                        child.setScaleY((float) spring.getCurrentValue());
                    }

                    double newTranslationY = SpringUtil
                            .mapValueFromRangeToRange(
                                    spring.getCurrentValue(),
                                    0,
                                    1,
                                    0,
                                    heightSoFar);
                    child.setTranslationY((float) newTranslationY);
                    heightSoFar +=
                            child.getMeasuredHeight() + postItemSizing.spaceBetweenSuperlativesInPicker;
                }
            }
        };
    }

    @Nonnull private View getChildForSuperlative(Superlative superlative) {
        return superlativeToChild.get(superlative);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the return value is chosen.
        gestureDetector.onTouchEvent(event);

        // if open, eat the event. If closed, only eat it if tapping in closed area
        return spring.getEndValue() <= 0 ? touchInClosedSuperlatives(event) : true;
    }

    public Superlative getSelectedSuperlative() {
        // The last child is the one drawn on top.
        View topView = getChildAt(getChildCount() - 1);
        return getSuperlativeForView(topView);
    }

    @Nonnull private Superlative getSuperlativeForView(@Nonnull View superView) {
        // Views are compared by identity; a view not built by this picker makes it throw.
        for (Superlative superlative : superlativeList) {
            View superlativeLayoutView = superlativeToChild.get(superlative);
            if (superlativeLayoutView == superView) {
                return superlative;
            }
        }

        throw new RuntimeException("Cannot get superlative for view");
    }
}

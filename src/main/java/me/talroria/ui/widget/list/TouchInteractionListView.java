/*
 * Adds swipe-to-reveal side views and long-press handling to a ListView by sending touches through
 * one OnTouchListener state machine, which onInterceptTouchEvent calls directly and which is also
 * installed as the view's own touch listener. On DOWN the enabled row under the finger is found,
 * and its RowInfo (kept in the row's tag) records the starting values of its left_item and
 * right_item TransformableSideViews. A MOVE that passes the slop and is more horizontal than
 * vertical starts a swipe, which shifts those values by deltaX over the list width. On UP each
 * view settles open or closed, based on fling velocity or a half-width drag, either at once or
 * through a Rebound spring. A long press hides a LongPressOverlayView's overlay until UP, while an
 * internal scroll listener forwards events to the registered listeners and pauses swiping during
 * finger-driven scrolling; recycle returns a row view to the closed state.
 */
package me.talroria.ui.widget.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.List;

import me.talroria.ui.widget.R;

/**
 * ListView whose rows can be swiped to show and hide their side views,
 * with long press handling for the rows.
 */
public class TouchInteractionListView extends ListView {

    /**
     * Touch states
     */
    private static final int TOUCH_STATE_REST = 0;
    /**
     * Set by checkInMoving when x moves past the slop; while in this state onInterceptTouchEvent
     * skips its own routing and hands every event straight to the touch listener.
     */
    private static final int TOUCH_STATE_SCROLLING_X = 1;
    /**
     * Set by checkInMoving when y moves past the slop; onInterceptTouchEvent then returns true on
     * MOVE and UP, so the list takes the gesture from its children.
     */
    private static final int TOUCH_STATE_SCROLLING_Y = 2;

    /**
     * Minimum glide that is being recognized
     */
    private int touchSlop;
    /**
     * Minimum glide speed that is being recognized
     */
    private int minFlingVelocity;
    /**
     * Maximum glide speed that is being recognized
     */
    private int maxFlingVelocity;
    /**
     * The state of the touch that just happened
     */
    private int touchState = TOUCH_STATE_REST;

    /**
     * The last reported scroll state
     */
    private int lastScrollState;
    /**
     * scrollListener used for controlling the vertical scroll
     */
    private OnScrollListener scrollListener;

    /**
     * Registered {@link android.widget.AbsListView.OnScrollListener}s
     * that get the scroll events forwarded
     */
    private List<OnScrollListener> onScrollListenerList;
    /**
     * Gesture recognition for long press
     */
    private GestureDetector gestureDetector;
    /**
     * Tells {@link #onInterceptTouchEvent(MotionEvent)}
     * what to do with the touch
     */
    private OnTouchListener onTouchListener;

    /**
     * The presumed row that is going to perform the swipe
     */
    private RowInfo rowInfo;

    /**
     * The left slide view
     */
    private TransformableSideView leftSlideView;

    /**
     * The right slide view
     */
    private TransformableSideView rightSlideView;
    /**
     * The view the is being long-pressed
     */
    private View longPressView;
    /**
     * Spring system for the open/close animations
     */
    private SpringSystem springSystem;

    /**
     * The track for the current touch
     */
    private VelocityTracker velocityTracker;
    /**
     * The X value that is just pressed down
     */
    private float downX;

    /**
     * The position index where we are swiping now
     */
    private int downPosition;
    /**
     * Indicating that we are swiping
     */
    private boolean swiping;
    /**
     * Don't consider horizontal gliding when this is turned on
     */
    private boolean paused;
    //Tmp variable to avoid multiple creation
    private Rect rect = new Rect();
    /**
     * The current X value, be careful not to put it to violate the touchState value
     */
    private float lastMotionX;
    /**
     * The current Y value, be careful not to put it to violate the touchState value
     */
    private float lastMotionY;
    //Specifically for long press from ListView
    private boolean isInLongPress = false;
    /**
     * Makes the long-press cancel on MOVE go out only once per long press; it is cleared on UP and
     * CANCEL.
     */
    private boolean parentsCanceledForLongPress = false;
    //Cancels the delayed re-enabling of horizontal swiping
    private boolean cancelDelayedSetting = false;

    /**
     * Only this attribute constructor exists. It reads the slop and fling limits, builds the
     * long-press detector and the touch state machine, then installs both listeners through super.
     */
    public TouchInteractionListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        springSystem = SpringSystem.create();
        onScrollListenerList = new ArrayList<OnScrollListener>(1);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // This one slop value is used both for starting a swipe in MOVE and for the X/Y decision
        // in checkInMoving.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        // A long press is ignored while swiping or while horizontal swiping is paused. Any child
        // under the finger sets isInLongPress, but only a LongPressOverlayView has its overlay
        // hidden and is kept in longPressView, so that UP can show the overlay again.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent event) {
                if (swiping) {
                    logDebug("LongPress", "long press not handled because already swiping");
                    return;
                }
                //The scroll is already capped, stop here
                if (paused) {
                    logDebug("LongPres", "long press not handled because of vertical scrolling");
                    return;
                }

                // Hit-tests every child, whether or not the adapter marks its position enabled.
                View childAtMotionEvent = getChildAtMotionEvent(event);
                if (childAtMotionEvent != null) {
                    isInLongPress = true;
                    logDebug("LongPress", "found a child for the long press");

                    if (childAtMotionEvent instanceof LongPressOverlayView) {
                        LongPressOverlayView lpOverlayView = (LongPressOverlayView) childAtMotionEvent;

                        // An overlay that is already hidden (a post without text) is left as
                        // it is, so the release doesn't show it.
                        if (lpOverlayView.getOverlayView().getVisibility() == VISIBLE) {
                            lpOverlayView.getOverlayView().setVisibility(INVISIBLE);
                        }

                        longPressView = childAtMotionEvent;
                    }
                }
            }
        });

        // A single handler for both delivery paths: onInterceptTouchEvent calls it directly for
        // DOWN, UP and any event after a horizontal swipe or long press begins, and the view also
        // calls it as its registered touch listener.
        onTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Feed the gesture detector for the long press detection
                passMotionEventToGestureDetector(event);

                logDebug("OnTouchListener onTouch", event.toString());
                switch (MotionEventCompat.getActionMasked(event)) {
                    // Clears what the previous gesture left behind so a stale row, tracker or side
                    // view is never reused. When paused, no row is picked, so the later MOVE and
                    // UP branches stop at the INVALID_POSITION checks.
                    case MotionEvent.ACTION_DOWN: {
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        downPosition = ListView.INVALID_POSITION;
                        rowInfo = null;
                        leftSlideView = null;
                        rightSlideView = null;
                        if (paused) {
                            return false;
                        }

                        // Hit rects are relative to the list, so raw screen coordinates are
                        // shifted by the list's screen position; with the list at screen y 200 and
                        // a raw y of 350, the local y is 150.
                        int[] listViewCoords = new int[2];
                        getLocationOnScreen(listViewCoords);
                        int x = (int) event.getRawX() - listViewCoords[0];
                        int y = (int) event.getRawY() - listViewCoords[1];

                        // Find the enabled row under the touch
                        for (int i = 0; i < getChildCount(); i++) {
                            View child = getChildAt(i);
                            child.getHitRect(rect);

                            // Rows whose adapter position is disabled are skipped, and the loop
                            // stops at the first enabled row that contains the point.
                            int childPosition = getPositionForView(child);
                            boolean allowSwipe = getAdapter().isEnabled(childPosition);

                            if (allowSwipe && rect.contains(x, y)) {
                                downX = event.getRawX();
                                downPosition = childPosition;
                                logDebug("OnTouchListener onTouch", "New down position: " + downPosition);

                                velocityTracker = VelocityTracker.obtain();
                                velocityTracker.addMovement(event);

                                // RowInfo lives in the row's tag, so a side view's OPENED or
                                // CLOSED state carries over from one gesture to the next until
                                // recycle clears the tag.
                                if (child.getTag() == null) {
                                    child.setTag(new RowInfo());
                                }
                                rowInfo = (RowInfo) child.getTag();

                                View leftItem = child.findViewById(R.id.left_item);
                                if (leftItem != null && leftItem instanceof TransformableSideView) {
                                    leftSlideView = (TransformableSideView) leftItem;
                                    // The start value is saved because moveView adds the drag to
                                    // it rather than setting an absolute value.
                                    rowInfo.leftManipulationValue = leftSlideView.getCurrentValue();
                                }

                                View rightItem = child.findViewById(R.id.right_item);
                                if (rightItem != null && rightItem instanceof TransformableSideView) {
                                    rightSlideView = (TransformableSideView) rightItem;
                                    rowInfo.rightManipulationValue = rightSlideView.getCurrentValue();
                                }
                                break;
                            }
                        }

                        // The DOWN event is also handed to ListView's own onTouchEvent so its
                        // normal scroll tracking starts; returning true consumes the event.
                        onTouchEvent(event);
                        return true;
                    }
                    // Full reset with no settling, so a side view stays wherever the finger left
                    // it. Returning false leaves the event unconsumed.
                    case MotionEvent.ACTION_CANCEL:
                        requestDisallowInterceptTouchEvent(false);

                /* Reset the items */
                        rightSlideView = null;
                        leftSlideView = null;
                        if (rowInfo != null) {
                            rowInfo.swipeState = SwipeState.NONE;
                            rowInfo = null;
                        }
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        downX = 0;
                        swiping = false;

                        resetScrolling();

                        //reset the long press too
                        isInLongPress = false;
                        parentsCanceledForLongPress = false;
                        downPosition = ListView.INVALID_POSITION;
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Ending a long press restores the hidden overlay and resets all swipe
                        // state. Returning true consumes the UP, so the press does not end in a
                        // row click.
                        if (isInLongPress) {
                    /* Reset the items */
                            isInLongPress = false;
                            parentsCanceledForLongPress = false;
                            logDebug("LongPress", "Caught the up event");
                            if (longPressView != null) {
                                LongPressOverlayView overlayView = (LongPressOverlayView) longPressView;
                                if (overlayView.getOverlayView().getVisibility() == INVISIBLE) {
                                    overlayView.getOverlayView().setVisibility(VISIBLE);
                                }
                            }
                            requestDisallowInterceptTouchEvent(false);

                            if (rowInfo != null) {
                                rowInfo.swipeState = SwipeState.NONE;
                                rowInfo = null;
                            }

                            rightSlideView = null;
                            leftSlideView = null;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                            downX = 0;
                            swiping = false;
                            rowInfo = null;
                            downPosition = ListView.INVALID_POSITION;

                            resetScrolling();
                            return true;
                        }

                        // No row was chosen on DOWN, so there is nothing to settle.
                        if (downPosition == ListView.INVALID_POSITION) {
                            logDebug("OnTouchListener onTouch", "abort - INVALID_POSITION");
                            return false;
                        }

                        // Settling runs only when MOVE actually started a swipe; a plain tap falls
                        // through to the break and returns false.
                        if (velocityTracker != null && swiping) {
                            float deltaX = event.getRawX() - downX;

                            velocityTracker.addMovement(event);
                            // Units of 1000 give pixels per second, the same unit as the
                            // ViewConfiguration fling limits.
                            velocityTracker.computeCurrentVelocity(1000);

                            float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                            float absVelocityY = Math.abs(velocityTracker.getYVelocity());

                            boolean dismiss = false;
                            boolean isMinSwipe = false;
                            // A fling must be within the fling range and at least twice as fast in
                            // x as in y. For example, vx -3000 and vy 1000 qualify because 2000 <
                            // 3000, but vy 1600 does not because 3200 is not less than 3000.
                            if (minFlingVelocity <= absVelocityX &&
                                    absVelocityX <= maxFlingVelocity &&
                                    2 * absVelocityY < absVelocityX) {
                                // A mostly horizontal fling
                                float velocityX = velocityTracker.getXVelocity();
                                dismiss = true;
                                logDebug("OnTouchListener onTouch", "is flingin with " + (velocityX > 0 ? " positive " : " negative ") + "direction");
                            }
                            // Check whether we have different status
                            else if (Math.abs(deltaX) > getWidth() / 2) {
                                // More than 50% but we are not flinging so we handle it by ourselves
                                isMinSwipe = true;
                                logDebug("OnTouchListener onTouch", "not flinging but over 50% so close up");
                            } else {
                                logDebug("OnTouchListener onTouch", "not flinging, not over 50%, => return back to home");
                            }

                            // In a leftward swipe, an open left view closes on a leftward fling or
                            // a half-width drag and otherwise snaps back open. If the left view is
                            // closed, a right view that is not yet open opens on the same test and
                            // otherwise snaps shut. A right view that is already open is left
                            // alone.
                            if (rowInfo.swipeState == SwipeState.RIGHT_TO_LEFT_SWIPING) {
                                if (rowInfo.leftSwipeViewState != SwipeViewState.CLOSED) {
                                    if (rowInfo.leftSwipeViewState == SwipeViewState.OPENED) {
                                        if (dismiss && velocityTracker.getXVelocity() < 0 || isMinSwipe) {
                                            closeAnimateLeftView();
                                        } else {
                                            openLeftView();
                                        }
                                    } else {
                                        // The left view is mid-animation, so the fling direction
                                        // or the sign of deltaX decides its final state.
                                        handleInteractionDuringOpeningOrClosing(true, dismiss, deltaX);
                                    }
                                } else {
                                    if (rowInfo.rightSwipeViewState != SwipeViewState.OPENED) {
                                        if (rowInfo.rightSwipeViewState == SwipeViewState.CLOSED) {
                                            if (dismiss && velocityTracker.getXVelocity() < 0 || isMinSwipe) {
                                                openAnimateRightView();
                                            } else {
                                                closeRightView();
                                            }
                                        } else {
                                            handleInteractionDuringOpeningOrClosing(false, dismiss, deltaX);
                                        }
                                    }
                                }
                            } else if (rowInfo.swipeState == SwipeState.LEFT_TO_RIGHT_SWIPING) {
                                // This mirrors the leftward case: an open right view closes on a
                                // rightward fling or a half-width drag, and a closed left view
                                // opens on the same test.
                                if (rowInfo.rightSwipeViewState != SwipeViewState.CLOSED) {
                                    if (rowInfo.rightSwipeViewState == SwipeViewState.OPENED) {
                                        if (dismiss && velocityTracker.getXVelocity() > 0 || isMinSwipe) {
                                            closeAnimateRightView();
                                        } else {
                                            openRightView();
                                        }
                                    } else {
                                        handleInteractionDuringOpeningOrClosing(false, dismiss, deltaX);
                                    }
                                } else {
                                    if (rowInfo.leftSwipeViewState != SwipeViewState.OPENED) {
                                        if (rowInfo.leftSwipeViewState == SwipeViewState.CLOSED) {
                                            if (dismiss && velocityTracker.getXVelocity() > 0 || isMinSwipe) {
                                                openAnimateLeftView();
                                            } else {
                                                closeLeftView();
                                            }
                                        } else {
                                            handleInteractionDuringOpeningOrClosing(true, dismiss, deltaX);
                                        }
                                    }
                                }
                            } else {
                                resetScrolling();
                            }

                            // Only the list's references are cleared here. Any spring started
                            // above captured the view and the RowInfo, so it keeps animating and
                            // later writes the end state into that RowInfo.
                            requestDisallowInterceptTouchEvent(false);
                            rowInfo.swipeState = SwipeState.NONE;
                            rightSlideView = null;
                            leftSlideView = null;
                            velocityTracker.recycle();
                            velocityTracker = null;
                            downX = 0;
                            // Reset swiping flag
                            swiping = false;
                            rowInfo = null;
                            isInLongPress = false;
                            parentsCanceledForLongPress = false;
                            downPosition = ListView.INVALID_POSITION;

                            resetScrolling();
                        }
                        break;
                    // MOVE either keeps a long press going, decides whether a horizontal swipe
                    // starts, or drags the side views of the row picked on DOWN.
                    case MotionEvent.ACTION_MOVE: {
                        ViewParent parent = getParent();
                        // On the first move of a long press, parents are stopped from
                        // intercepting, and a synthetic CANCEL stops the list's own scrolling and
                        // a SwipeRefreshLayout parent's pull. Every later move in the long press
                        // is consumed here.
                        if (isInLongPress && !swiping) {
                            logDebug("LongPress", "move event while in longpress");
                            if (!parentsCanceledForLongPress) {
                                parentsCanceledForLongPress = true;
                                requestDisallowInterceptTouchEvent(true);

                                // A copy of the event is turned into CANCEL, keeping the pointer
                                // index bits in the action.
                                MotionEvent cancelEvent = MotionEvent.obtain(event);

                                cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (MotionEventCompat.getActionIndex(event)
                                        << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                                onTouchEvent(cancelEvent);

                                if (parent != null && parent instanceof SwipeRefreshLayout) {
                                    ((SwipeRefreshLayout) parent).onTouchEvent(cancelEvent);
                                }
                            }
                            return true;
                        }

                        if (downPosition == ListView.INVALID_POSITION) {
                            logDebug("OnTouchListener onTouch", "abort - INVALID_POSITION");
                            break;
                        }

                        if (velocityTracker == null) {
                            logDebug("OnTouchListener onTouch", "NO velocityTracker on MOVE");
                            break;
                        }

                        if (paused) {
                            logDebug("OnTouchListener onTouch", "pausing because vertical scroll wins");
                            break;
                        }

                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = Math.abs(velocityTracker.getXVelocity());
                        float velocityY = Math.abs(velocityTracker.getYVelocity());
                        float deltaX = event.getRawX() - downX;
                        float absDeltaX = Math.abs(deltaX);

                        logDebug("OnTouchListener onTouch", "absDeltaX: " + absDeltaX + " touchSlop: " + touchSlop + " velocityY: " + velocityY + " velocityX: " + velocityX);
                        // A swipe starts once the total x drag from DOWN passes the slop while x
                        // speed beats y speed. For example, with a slop of 30, dx 40, vx 500 and
                        // vy 200 start it, but vy 600 does not.
                        if (absDeltaX > touchSlop && !swiping && velocityY < velocityX) {
                            swiping = true;
                            requestDisallowInterceptTouchEvent(true);
                            // Cancel listview's touch

                            MotionEvent cancelEvent = MotionEvent.obtain(event);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                                    (MotionEventCompat.getActionIndex(event)
                                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                            onTouchEvent(cancelEvent);

                            // Also cancels a SwipeRefreshLayout parent, so a row swipe cannot
                            // trigger pull-to-refresh.
                            if (parent instanceof SwipeRefreshLayout) {
                                SwipeRefreshLayout s = SwipeRefreshLayout.class.cast(parent);
                                if (s != null) {
                                    s.onTouchEvent(cancelEvent);
                                }
                            }
                        }

                        // Without a swipe, parents may intercept again, so vertical gestures still
                        // reach them.
                        if (!swiping || rowInfo == null) {
                            requestDisallowInterceptTouchEvent(false);
                            break;
                        }

                        logDebug("OnTouchListener onTouch", "Should move item: " + deltaX);
                        // The direction is fixed by the sign of deltaX on the first swiping move
                        // and stays for the rest of the gesture, even if the finger turns back.
                        if (rowInfo.swipeState == SwipeState.NONE) {
                            if (deltaX < 0) {
                                rowInfo.swipeState = SwipeState.RIGHT_TO_LEFT_SWIPING;
                                logDebug("OnTouchListener onTouch", "swiping right");
                            } else {
                                rowInfo.swipeState = SwipeState.LEFT_TO_RIGHT_SWIPING;
                                logDebug("OnTouchListener onTouch", "swiping left");
                            }
                        }

                        // A leftward drag moves the left view if it is not closed, otherwise the
                        // right view unless it is already open. Any running spring is destroyed
                        // first so it doesn't fight the finger.
                        if (rowInfo.swipeState == SwipeState.RIGHT_TO_LEFT_SWIPING) {
                            if (rowInfo.leftSwipeViewState != SwipeViewState.CLOSED) {
                                ensureLeftViewVisible();
                                maybeCancelAnimate(rowInfo);
                                moveLeftView(deltaX);
                            } else {
                                if (rowInfo.rightSwipeViewState != SwipeViewState.OPENED) {
                                    ensureRightViewVisible();
                                    maybeCancelAnimate(rowInfo);
                                    moveRightView(deltaX);
                                }
                            }
                        } else if (rowInfo.swipeState == SwipeState.LEFT_TO_RIGHT_SWIPING) {
                            if (rowInfo.rightSwipeViewState != SwipeViewState.CLOSED) {
                                ensureRightViewVisible();
                                maybeCancelAnimate(rowInfo);
                                moveRightView(deltaX);
                            } else {
                                if (rowInfo.leftSwipeViewState != SwipeViewState.OPENED) {
                                    ensureLeftViewVisible();
                                    maybeCancelAnimate(rowInfo);
                                    moveLeftView(deltaX);
                                }
                            }
                        } else {
                            // Only reachable if swipeState held a value other than the two
                            // directions, since NONE was replaced just above.
                            throw new IllegalStateException("Not a legal swipe direction");
                        }

                        return true;
                    }
                }

                return false;
            }
        };

        // Installed through super; setOnTouchListener is not overridden, so an outside call to it
        // replaces this handler.
        super.setOnTouchListener(onTouchListener);
        // Goes through super to skip the override below, which would only append to the list. This
        // internal listener is the single one the ListView holds.
        super.setOnScrollListener(maybeMakeAndGetScrollListener());
    }

    /**
     * Clears the row's RowInfo so the next gesture starts with both side views CLOSED, shows any
     * hidden long-press overlay, and re-inits the side views with 0 and the same offsets that
     * closeLeftView and closeRightView use. The left item ends GONE and the right item VISIBLE.
     */
    public void recycle(View row) {
        row.setTag(null);

        //Stop the long press overlay view if needed
        if (row instanceof LongPressOverlayView) {
            View overlayView = ((LongPressOverlayView) row).getOverlayView();
            if (overlayView.getVisibility() == INVISIBLE) {
                updateViewVisibility(overlayView, VISIBLE);
            }
        }

        //Recover the left view if needed
        View leftSlide = row.findViewById(R.id.left_item);

        if (leftSlide != null && leftSlide instanceof TransformableSideView) {
            ((TransformableSideView) leftSlide).init(0, -getWidth());
            updateViewVisibility(leftSlide, GONE);
        }

        //Recover the right view if needed
        View rightSlide = row.findViewById(R.id.right_item);

        if (rightSlide != null && rightSlide instanceof TransformableSideView) {
            ((TransformableSideView) rightSlide).init(0, getWidth());
            updateViewVisibility(rightSlide, VISIBLE);
        }
    }

    /**
     * In order to control the on Scroll Change
     *
     * @param onScrollListener the on scroll listener that is used later on outside
     */
    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Appends instead of replacing; null is ignored, and a listener added twice receives each
        // event twice. Events reach these listeners through the internal listener.
        if (onScrollListener != null) {
            this.onScrollListenerList.add(onScrollListener);
        }
    }

    private void ensureLeftViewVisible() {
        ensureViewVisible(leftSlideView);
    }

    private void ensureRightViewVisible() {
        ensureViewVisible(rightSlideView);
    }

    /**
     * Makes the side view's transform view visible before a drag changes its value.
     */
    private void ensureViewVisible(TransformableSideView leftOrRightVisible) {
        if (leftOrRightVisible != null) {
            View leftView = leftOrRightVisible.getTransformView();

            if (leftView.getVisibility() != VISIBLE) {
                leftView.setVisibility(VISIBLE);
            }
        }
    }

    private void moveLeftView(float deltaX) {
        moveView(leftSlideView, deltaX, true);
    }

    private void moveRightView(float deltaX) {
        moveView(rightSlideView, deltaX, false);
    }

    /**
     * (w - (w - dx)) / w reduces to dx / w, so the left value grows as the finger goes right and
     * the right value grows as it goes left. With w 1000 and a start of 0.2, dx 300 gives a left
     * value of 0.5. deltaX is the total drag from DOWN, and the result is not clamped here.
     */
    private void moveView(TransformableSideView theView, float deltaX, boolean isLeftView) {
        if (theView != null) {
            float newTransform;
            if (isLeftView) {
                //Left, added to the start value:
                // 1. 0 adds 0
                // 2. -width adds -1.0f
                newTransform = rowInfo.leftManipulationValue + (getWidth() - (getWidth() - 1.0f * deltaX)) / getWidth();
            } else {
                //Right, added to the start value:
                // 1. 0 adds 0
                // 2. -width adds 1.0f
                newTransform = rowInfo.rightManipulationValue + (getWidth() - (getWidth() - -1.0f * deltaX)) / getWidth();
            }
            theView.onValueUpdate(newTransform);
            logDebug("alpha", "deltaX: " + deltaX + " previous Transform: " + (isLeftView ? rowInfo.leftManipulationValue : rowInfo.rightManipulationValue) + " newTransform: " + newTransform);
        }
    }

    /**
     * Destroying the spring also detaches its listener, so no further animation frames reach the
     * side view.
     */
    private void maybeCancelAnimate(RowInfo rowInfo) {
        if (rowInfo != null && rowInfo.spring != null) {
            rowInfo.spring.destroy();
            rowInfo.spring = null;
        }
    }

    /**
     * During OPENING or CLOSING, a fling animates by velocity sign: rightward opens the left view
     * or closes the right view, and leftward does the opposite. Without a fling, the sign of
     * deltaX picks the same outcome but snaps without animating.
     */
    private void handleInteractionDuringOpeningOrClosing(boolean isLeftView, boolean shouldDismiss, float deltaX) {
        if (shouldDismiss) {
            if (velocityTracker.getXVelocity() > 0) {
                if (isLeftView) {
                    openAnimateLeftView();
                } else {
                    closeAnimateRightView();
                }
            } else {
                if (isLeftView) {
                    closeAnimateLeftView();
                } else {
                    openAnimateRightView();
                }
            }
        } else {
            if (deltaX < 0) {
                if (isLeftView) {
                    closeLeftView();
                } else {
                    openRightView();
                }
            } else {
                if (isLeftView) {
                    openLeftView();
                } else {
                    closeRightView();
                }
            }
        }
    }


    /**
     * Targets are translation-style offsets: both views are open at 0, the left view is closed at
     * -width and the right view at +width.
     */
    private void openLeftView() {
        openCloseView(leftSlideView, rowInfo, true, 0, SwipeViewState.OPENED);
    }

    private void closeLeftView() {
        openCloseView(leftSlideView, rowInfo, true, -getWidth(), SwipeViewState.CLOSED);
    }

    private void openRightView() {
        openCloseView(rightSlideView, rowInfo, false, 0, SwipeViewState.OPENED);
    }

    private void closeRightView() {
        openCloseView(rightSlideView, rowInfo, false, getWidth(), SwipeViewState.CLOSED);
    }

    private void openAnimateLeftView() {
        openCloseAnimateView(leftSlideView, rowInfo, true, 0,
                SwipeViewState.OPENING, SwipeViewState.OPENED);
    }

    private void closeAnimateLeftView() {
        openCloseAnimateView(leftSlideView, rowInfo, true, -getWidth(),
                SwipeViewState.CLOSING, SwipeViewState.CLOSED);
    }

    private void openAnimateRightView() {
        openCloseAnimateView(rightSlideView, rowInfo, false, 0,
                SwipeViewState.OPENING, SwipeViewState.OPENED);
    }

    private void closeAnimateRightView() {
        openCloseAnimateView(rightSlideView, rowInfo, false, getWidth(),
                SwipeViewState.CLOSING, SwipeViewState.CLOSED);
    }

    /**
     * Animates a side view's value from its current value to 1 (open) or 0 (closed), using a
     * spring that runs from 0 to 1 as the fraction of the way covered. A new spring replaces any
     * earlier one on the row, and the row's state is set to the start state on activation and the
     * end state on arrival.
     */
    private void openCloseAnimateView(final TransformableSideView theView, final RowInfo rowInfo, final boolean isLeftView
            , final float toWhere, final SwipeViewState onStartEvent, final SwipeViewState onEndEvent) {
        if (theView != null) {
            View viewToTranslate = theView.getTransformView();

            float currentPosition = viewToTranslate.getTranslationX();
            final float currentAlpha = theView.getCurrentValue();
            //Convert to [0, 1]
            float toWhereAlpha;
            final boolean increasing;

            // Converts the offset to a value: left (w + to) / w maps 0 to 1 and -w to 0; right (w
            // - to) / w maps 0 to 1 and w to 0.
            if (isLeftView) {
                toWhereAlpha = (getWidth() + toWhere) / getWidth();
            } else {
                toWhereAlpha = (getWidth() - toWhere) / getWidth();
            }

            float alphaDiff;

            // Both branches lead to the same value, current + s * (target - current). For example,
            // a left view at 0.6 with a target of 1 gets 0.4 added, reaching 0.8 at a spring value
            // of 0.5; the translationX comparison only sets which sign alphaDiff carries.
            if (toWhere > currentPosition) {
                increasing = true;

                alphaDiff = toWhereAlpha - currentAlpha;
            } else {
                alphaDiff = currentAlpha - toWhereAlpha;
                increasing = false;
            }

            Log.d("Spring", "alphaDiff: " + alphaDiff + " toWhereAlpha: " + toWhereAlpha);

            if (rowInfo.spring != null) {
                rowInfo.spring.destroy();
                rowInfo.spring = null;
            }

            Spring spring = springSystem.createSpring();
            rowInfo.spring = spring;

            final float alphaDelta = alphaDiff;

            spring.addListener(new SpringListener() {
                                   @Override
                                   public void onSpringUpdate(Spring spring) {
                                       logDebug("Spring", "onSpringUpdate: " + spring.getCurrentValue());

                                       double currentValue = spring.getCurrentValue();
                                       double currentAlphaToAdd = (alphaDelta * currentValue);
                                       if (increasing) {
                                           theView.onValueUpdate((float) (currentAlpha + currentAlphaToAdd));
                                       } else {
                                           theView.onValueUpdate((float) (currentAlpha - currentAlphaToAdd));
                                       }

                                       logDebug("Spring", "onSpringUpdate: " + "currentAlpha: " + currentAlpha + " toAdd: " + currentAlphaToAdd + " newAlpha: " + theView.getCurrentValue());

                                       //Manual reset here
                                       if (currentValue >= 1.0 && !spring.isAtRest()) {
                                           spring.setAtRest();
                                           spring.setCurrentValue(1.0);

                                           resetScrolling();

                                           logDebug("Spring", "onSpringUpdate: " + String.valueOf(onEndEvent));

                                           if (isLeftView) {
                                               rowInfo.leftSwipeViewState = onEndEvent;
                                           } else {
                                               rowInfo.rightSwipeViewState = onEndEvent;
                                           }
                                       }
                                   }

                                   @Override
                                   public void onSpringAtRest(Spring spring) {
                                       logDebug("Spring", "onSpringAtRest");
                                   }

                                   @Override
                                   public void onSpringActivate(Spring spring) {
                                       logDebug("Spring", "onSpringActivate: " + String.valueOf(onStartEvent));

                                       // The state becomes OPENING or CLOSING as soon as the
                                       // spring starts, so a drag during the animation is routed
                                       // through handleInteractionDuringOpeningOrClosing.
                                       if (isLeftView) {
                                           rowInfo.leftSwipeViewState = onStartEvent;
                                       } else {
                                           rowInfo.rightSwipeViewState = onStartEvent;
                                       }
                                   }

                                   @Override
                                   public void onSpringEndStateChange(Spring spring) {
                                       logDebug("Spring", "onSpringEndStateChange");
                                   }
                               }
            );

            // Starts the animation; the new spring moves from its starting value of 0 toward 1.
            spring.setEndValue(1.0f);
        }
    }

    /**
     * Snaps without animating and sets the new state at once. The left view is moved by setting
     * translationX to the target, while the right view gets the target converted to a value
     * through onValueUpdate.
     */
    private void openCloseView(final TransformableSideView theView,
                               final RowInfo rowInfo,
                               final boolean isLeftView,
                               final float toWhere,
                               final SwipeViewState newState) {
        if (theView != null) {
            if (isLeftView) {
                theView.getTransformView().setTranslationX(toWhere);
                rowInfo.leftSwipeViewState = newState;
            } else {
                final float alphaNew = (getWidth() - toWhere) / getWidth();
                theView.onValueUpdate(alphaNew);
                rowInfo.rightSwipeViewState = newState;
            }

            resetScrolling();
        }
    }

    /**
     * When no horizontal swipe or long press is running, DOWN lets ListView prepare and then runs
     * the state machine, returning false so children still get the touch. UP runs the state
     * machine, and MOVE classifies the drag; both intercept only for a vertical drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        logDebug("CustomListView onInterceptTouchEvent", ev.toString());

        final int action = MotionEventCompat.getActionMasked(ev);
        final float x = ev.getX();
        final float y = ev.getY();

        boolean result;
        if (touchState != TOUCH_STATE_SCROLLING_X && !isInLongPress) {
            // Feed the gesture detector for the long press detection
            passMotionEventToGestureDetector(ev);

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Let super set up its touch state as well
                    super.onInterceptTouchEvent(ev);
                    // The state machine runs here so the row and its start values are captured
                    // even when a child ends up handling the touch.
                    onTouchListener.onTouch(TouchInteractionListView.this, ev);
                    touchState = TOUCH_STATE_REST;
                    lastMotionX = x;
                    lastMotionY = y;
                    return false;
                }

                case MotionEvent.ACTION_UP: {
                    onTouchListener.onTouch(TouchInteractionListView.this, ev);

                    return touchState == TOUCH_STATE_SCROLLING_Y;
                }

                case MotionEvent.ACTION_MOVE:
                    checkInMoving(x, y);

                    return touchState == TOUCH_STATE_SCROLLING_Y;

                case MotionEvent.ACTION_CANCEL:
                    touchState = TOUCH_STATE_REST;
                    break;
            }

            logDebug("CustomListView onInterceptTouchEvent", "giving to super");
            result = super.onInterceptTouchEvent(ev);
        } else {
            //Horizontal swipe or long press in progress, handle it ourselves
            result = onTouchListener.onTouch(TouchInteractionListView.this, ev);
        }

        return result;
    }

    /**
     * Compares the current point with the last one recorded. The Y test runs after the X test, so
     * when both pass the slop, vertical wins: with a slop of 20, dx 25 and dy 30 end in
     * SCROLLING_Y.
     */
    private void checkInMoving(final float x, final float y) {
        final int xDiff = (int) Math.abs(x - lastMotionX);
        final int yDiff = (int) Math.abs(y - lastMotionY);

        final int touchSlop = this.touchSlop;
        boolean xMoved = xDiff > touchSlop;
        boolean yMoved = yDiff > touchSlop;

        if (xMoved) {
            touchState = TOUCH_STATE_SCROLLING_X;
            lastMotionX = x;
            lastMotionY = y;
            Log.d("CustomListView checkInMoving", "xMoved");

            //Re-enable horizontal swiping if only x moved
            if (!yMoved && paused) {
                Log.d("CustomListView checkInMoving", "reset the horizontal scroll enabled");
                setEnabledHorizontal(true);
            }
        }

        if (yMoved) {
            touchState = TOUCH_STATE_SCROLLING_Y;
            lastMotionX = x;
            lastMotionY = y;
            Log.d("CustomListView checkInMoving", "yMoved");
        }
    }

    /**
     * Returns the touch state to rest, so onInterceptTouchEvent resumes its normal routing; it is
     * called after every settle and when a spring completes.
     */
    public void resetScrolling() {
        touchState = TOUCH_STATE_REST;
    }

    /**
     * Pausing also raises cancelDelayedSetting, so a pending delayed re-enable does nothing when
     * it runs.
     */
    public void setEnabledHorizontal(boolean enabled) {
        paused = !enabled;
        logDebug("CustomListView setEnabledHorizontal LISTSCROLLING", "Paused updated: " + paused);

        if (paused) {
            cancelDelayedSetting = true;
        }
    }

    private String getScrollStateString(int state) {
        return state == OnScrollListener.SCROLL_STATE_IDLE ? "SCROLL_STATE_IDLE" :
                state == OnScrollListener.SCROLL_STATE_FLING ? "SCROLL_STATE_FLING" :
                        state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ? "SCROLL_STATE_TOUCH_SCROLL" : "IllegalState";
    }

    /**
     * Created once and reused. Each callback first forwards to every registered listener, then
     * updates the swipe pause from the new scroll state.
     */
    private OnScrollListener maybeMakeAndGetScrollListener() {
        if (scrollListener == null) {
            scrollListener = new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (onScrollListenerList != null) {
                        for (OnScrollListener listener : onScrollListenerList) {
                            listener.onScrollStateChanged(absListView, scrollState);
                        }
                    }

                    logDebug("CustomListView onScrollStateChanged LISTSCROLLING", "New Scroll State: " + getScrollStateString(scrollState));

                    lastScrollState = scrollState;

                    logDebug("CustomListView beforeEnabled LISTSCROLLING", "!= SCROLL_STATE_TOUCH_SCROLL");
                    // Swiping is paused only while the finger is scrolling the list; FLING and
                    // IDLE both clear the pause here.
                    setEnabledHorizontal(scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);

                    if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        logDebug("CustomListView beforeEnabled LISTSCROLLING", "SCROLL_STATE_TOUCH_SCROLL");
                        setEnabledHorizontal(false);
                    }

                    // When idle, re-enable horizontal swiping after 500 ms
                    // unless it gets paused again in the meantime
                    if (scrollState != OnScrollListener.SCROLL_STATE_FLING) {
                        if (scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            resetScrolling();
                            final long time = System.currentTimeMillis();
                            logDebug("CustomListView beforeEnabled LISTSCROLLING", "postDelayed scheduled " + time);
                            // The flag is lowered just before posting, so only a pause that
                            // happens after this point aborts the new task.
                            cancelDelayedSetting = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (cancelDelayedSetting) {
                                        logDebug("CustomListView beforeEnabled LISTSCROLLING", "postDelayed " + time + " aborted");
                                    } else {
                                        logDebug("CustomListView beforeEnabled LISTSCROLLING", "postDelayed " + time);
                                        setEnabledHorizontal(true);
                                    }
                                }
                            }, 500);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (onScrollListenerList != null) {
                        for (OnScrollListener listener : onScrollListenerList) {
                            listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    }
                }
            };
        }

        return scrollListener;
    }

    private void passMotionEventToGestureDetector(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    /**
     * Finds the child under the finger using raw screen coordinates shifted into list space,
     * returning the first child whose hit rect contains them or null when there is none. The
     * shared rect is overwritten on each call.
     */
    private View getChildAtMotionEvent(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);

        int x = (int) event.getRawX() - location[0];
        int y = (int) event.getRawY() - location[1];

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);

            if (rect.contains(x, y)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Per-row swipe data kept in the row view's tag. swipeState is reset after each gesture, the
     * two view states persist between gestures, the values are the side views' values captured on
     * DOWN, and spring is the row's running animation, if any.
     */
    private class RowInfo {
        public SwipeState swipeState = SwipeState.NONE;
        public SwipeViewState leftSwipeViewState = SwipeViewState.CLOSED;
        public SwipeViewState rightSwipeViewState = SwipeViewState.CLOSED;
        //Value in scale of [0, 1]
        private float leftManipulationValue;
        //Value in scale of [0, 1]
        private float rightManipulationValue;
        public Spring spring = null;

        public RowInfo() {
        }
    }

    /**
     * Swiping left to right opens the left view,
     * swiping right to left opens the right view
     */
    private enum SwipeState {
        NONE, RIGHT_TO_LEFT_SWIPING, LEFT_TO_RIGHT_SWIPING
    }

    private enum SwipeViewState {
        /**
         * CLOSING and OPENING are set only from spring callbacks, while a spring is moving toward
         * OPENED or CLOSED.
         */
        CLOSED, OPENED, CLOSING, OPENING
    }

    /**
     * Debug logging, currently disabled
     */
    private void logDebug(String tag, String message) {
    }

    /**
     * Sets the visibility only when it actually changes.
     */
    private void updateViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}

/*
 * Adds touch gestures and a text overlay to the square post tile. init attaches a GestureDetector
 * to imageView. Confirmed single taps go to an optional listener, and double taps go to
 * handleDoubleTap, which subclasses may override. Outside code sets the overlay's visibility
 * through hideOverlayText, showOverlayText and onEvent, and getOverlayView exposes the overlay
 * through LongPressOverlayView.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.InjectView;

import co.renmenex.taco.ScrollEvent;

import me.talroria.app.R;
import me.talroria.ui.widget.list.LongPressOverlayView;

public abstract class PostItemFeedBaseView extends PostItemBaseView implements LongPressOverlayView {

    /**
     * May stay null, and then single taps are not consumed.
     */
    private OnPostSingleTappedListener onPostSingleTappedListener;

    @InjectView(R.id.text_overlay_container)
    PostTextOverlayFeedBaseView postTextOverlayFeedBaseView;

    public PostItemFeedBaseView(Context context, Class viewClass, int layoutId) {
        super(context, viewClass, layoutId);
        // init runs after the superclass constructor has bound imageView, which the touch listener
        // setup needs.
        init();
    }

    public PostItemFeedBaseView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs, layoutId);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnPostSingleTappedListener(OnPostSingleTappedListener onPostSingleTappedListener) {
        this.onPostSingleTappedListener = onPostSingleTappedListener;
    }

    public PostTextOverlayFeedBaseView getPostTextOverlayFeedBaseView() {
        return postTextOverlayFeedBaseView;
    }

    private void init() {
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouch report the gesture as handled,
                // so imageView keeps receiving the later events that taps and double taps need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean result = false;
                if (onPostSingleTappedListener != null) {
                    onPostSingleTappedListener.onPostSingleTapped();
                    result = true;
                }
                return result;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap counts as handled only if handleDoubleTap returns true.
                return handleDoubleTap();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

        });

        imageView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because onDown returns true, the detector always consumes the down event here,
                // so imageView's own click handling never starts.
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * By default double taps are left unhandled; a subclass returns true once it has acted on one.
     */
    protected boolean handleDoubleTap() {
        return false;
    }

    /**
     * A scroll event makes an overlay that a long press hid visible again. One set GONE (a post
     * without text, or hideOverlayText) stays hidden.
     */
    public void onEvent(ScrollEvent event) {
        if (postTextOverlayFeedBaseView.getVisibility() == View.INVISIBLE) {
            postTextOverlayFeedBaseView.setVisibility(View.VISIBLE);
        }
    }

    public View getOverlayText() {
        return postTextOverlayFeedBaseView;
    }

    public void hideOverlayText() {
        // Only showOverlayText brings the overlay back after this.
        postTextOverlayFeedBaseView.setVisibility(View.GONE);
    }

    public void showOverlayText() {
        postTextOverlayFeedBaseView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same view as getOverlayText, through the LongPressOverlayView interface.
     */
    @Override
    public View getOverlayView() {
        return postTextOverlayFeedBaseView;
    }

    /**
     * Callback for confirmed single taps on imageView.
     */
    public interface OnPostSingleTappedListener {
        public void onPostSingleTapped();
    }

}

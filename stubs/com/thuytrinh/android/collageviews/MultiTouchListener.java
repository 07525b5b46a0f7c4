// Working replacement for collageviews' MultiTouchListener (the library is not on Maven Central).
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that moves the view it is set on with one or more fingers and scales it by
 * pinching (between MIN_SCALE and MAX_SCALE), through the view's translation and scale. With
 * canCrossParentBoundries false the scaled view is kept inside its parent.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    public boolean canCrossParentBoundries = true;

    private float lastX;
    private float lastY;
    private float lastSpan;

    @Override public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A finger going up still appears in this event; it is left out of the new reference.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getRawX(i);
                y += event.getRawY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                span += Math.hypot(event.getRawX(i) - x, event.getRawY(i) - y);
            }
        }
        span /= count;

        if (action == MotionEvent.ACTION_MOVE) {
            float scale = view.getScaleX();
            if (count > 1 && lastSpan > 0) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * span / lastSpan));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
            float translationX = view.getTranslationX() + x - lastX;
            float translationY = view.getTranslationY() + y - lastY;
            View parent = (View) view.getParent();
            if (!canCrossParentBoundries && parent != null) {
                translationX = keepInside(translationX, view.getLeft(), view.getWidth(), view.getPivotX(),
                        scale, parent.getWidth());
                translationY = keepInside(translationY, view.getTop(), view.getHeight(), view.getPivotY(),
                        scale, parent.getHeight());
            }
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    /**
     * Clamps a translation so that the scaled extent [start + t + pivot(1 - scale), ... + size * scale]
     * lies within [0, parentSize]; a view larger than its parent is kept covering it.
     */
    private static float keepInside(float translation, int start, int size, float pivot, float scale,
                                    int parentSize) {
        float min = -start - pivot * (1 - scale);
        float max = parentSize - start - pivot * (1 - scale) - size * scale;
        return Math.max(Math.min(min, max), Math.min(Math.max(min, max), translation));
    }
}

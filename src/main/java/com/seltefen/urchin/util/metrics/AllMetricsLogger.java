/*
 * Records analytics events by passing each one to Jog.v under this class's tag, first resolving
 * any resource-id variant to strings, and counts events in a single int. init resets the count,
 * flush and destroy only report it, and resume leaves it alone, so the count runs from one init to
 * the next.
 */
package com.seltefen.urchin.util.metrics;

import android.content.Context;
import android.content.res.Resources;

import com.seltefen.urchin.util.Jog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Resolves event names and parameters from string resources and records each event in the log.
 * Events are counted per session, from init to destroy.
 */
@Singleton
public class AllMetricsLogger implements MetricsLogger {
    private static final String TAG = AllMetricsLogger.class.getSimpleName();

    private final Resources resources;
    /**
     * Raised by both string variants of logProperty, and the int variants reach it through them,
     * so each event counts once. Example: init, then two events, then flush logs "Flushed, 2
     * events this session".
     */
    private int sessionEventCount;

    @Inject
    public AllMetricsLogger(Resources resources) {
        this.resources = resources;
    }

    @Override public void init(Context context) {
        sessionEventCount = 0;
        Jog.v(TAG, "Session started");
    }

    @Override public void resume() {
        Jog.v(TAG, "Session resumed");
    }

    @Override public void flush() {
        Jog.v(TAG, String.format("Flushed, %d events this session", sessionEventCount));
    }

    @Override public void destroy(Context context) {
        Jog.v(TAG, String.format("Session ended after %d events", sessionEventCount));
    }

    /**
     * Resources.getString throws if the id is unknown, and that happens before anything is
     * counted.
     */
    @Override public void logProperty(int eventResId) {
        logProperty(resources.getString(eventResId));
    }

    @Override public void logProperty(int eventResId, int paramKeyResId, int paramValueResId) {
        logProperty(resources.getString(eventResId), resources.getString(paramKeyResId),
                resources.getString(paramValueResId));
    }

    @Override public void logProperty(String event) {
        sessionEventCount++;
        Jog.v(TAG, "Event: " + event);
    }

    @Override public void logProperty(String event, String paramKey, String paramValue) {
        sessionEventCount++;
        Jog.v(TAG, String.format("Event: %s {%s=%s}", event, paramKey, paramValue));
    }
}

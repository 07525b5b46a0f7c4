package com.seltefen.urchin.util.metrics;

import android.content.Context;

/**
 * Analytics events. The int variants take string resource ids for the event name and for an
 * optional parameter key and value.
 */
public interface MetricsLogger {
    /** Starts a session; paired with destroy. */
    void init(Context context);

    void resume();

    /** Sends whatever is still pending. */
    void flush();

    void destroy(Context context);

    void logProperty(int eventResId);

    void logProperty(int eventResId, int paramKeyResId, int paramValueResId);

    void logProperty(String event);

    void logProperty(String event, String paramKey, String paramValue);
}

package com.seltefen.urchin.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Passes the activity's lifecycle calls on to the registered listeners. One per activity graph:
 * the activity is injected with it before any screen asks for it.
 */
@Singleton
public class LifecycleOwner {

    private final Activity activity;
    private final List<ActivityLifecycleListener> listeners = new ArrayList<>();

    @Inject
    public LifecycleOwner(Activity activity) {
        this.activity = activity;
    }

    /** Registering a listener twice keeps a single entry. */
    public void register(ActivityLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    /** The activity's current intent, so one set by onNewIntent is seen too. */
    public Intent getLaunchIntent() {
        return activity.getIntent();
    }

    // Each call goes over a copy, so a listener may unregister while being called.

    public void onActivityStart() {
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onActivityStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}

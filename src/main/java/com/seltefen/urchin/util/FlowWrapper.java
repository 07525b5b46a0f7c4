/*
 * Base for navigation helpers: it wraps a Flow for screen changes and a Provider of the Activity
 * for back presses, and its shortcut methods delegate to the flow.
 */
package com.seltefen.urchin.util;

import android.app.Activity;

import flow.Backstack;
import flow.Flow;

import javax.inject.Provider;

/**
 * Base class definition for subclasses to get the activity or flow context
 */
public abstract class FlowWrapper {

  public FlowWrapper(Flow flow, Provider<Activity> activity) {
    this.flow = flow;
    this.activity = activity;
  }

  public boolean goBack() {
    // The Activity is fetched from the provider on each call, and the result is always true.
    activity.get().onBackPressed();
    return true;
  }

  /** Shortcuts for flow navigation */
  public void goTo(Object screen) {
    getFlow().goTo(screen);
  }
  
  public void forwardSingle(Object screen) {
    // Afterwards the backstack holds only the given screen.
    getFlow().forward(Backstack.single(screen));
  }

  public Flow getFlow() {
    return flow;
  }
  
  public void replaceTo(Object activityScreen) {
    getFlow().replaceTo(activityScreen);
  }

  public void resetTo(Object screen) {
    getFlow().resetTo(screen);
  }

  private final Flow flow;
  private final Provider<Activity> activity;
}

package com.seltefen.urchin.util;

import android.content.Intent;

/**
 * Interface for watching activity lifecycle events
 */
public interface ActivityLifecycleListener {

  /**
   * Activity.onResume
   */
  public void onActivityResume();

  /**
   * Activity.onPause
   */
  public void onActivityPause();

  /**
   * Activity.onActivityResult
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * Activity.onStart
   */
  public void onActivityStart();

  /**
   * Activity.onStop
   */
  public void onActivityStop();

  /**
   * Activity.onLowMemory
   */
  public void onLowMemory();
}

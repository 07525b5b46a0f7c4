package com.seltefen.urchin.util;

/**
 * Interface for views that can consume an onBackPressed call from an Activity.
 */
public interface Backable {

  /**
   * Notifies a view that the user has taken an action to go back (e.g. - tapped
   * the back button). Typically this should be triggered in the Activity's
   * onBackPressed method. Implementers are responsible for returning whether
   * they consumed the event.
   *
   * @return {@code true} if the back action was consumed by the view or
   * {@code false} if the view did not do anything with the back press.
   */
  public boolean onBack();
}

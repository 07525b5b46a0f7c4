package com.seltefen.urchin.util;

import android.text.Editable;

/** Listen for changes to the text of ClearableEditText */
public interface ClearableTextListener {

  /**
   * Notifies the listener of a text change.
   */
  public void textChanged(Editable s);

  /** Notifies the listener that focus has changed. */
  public void textFocusChanged(boolean hasFocus);
}

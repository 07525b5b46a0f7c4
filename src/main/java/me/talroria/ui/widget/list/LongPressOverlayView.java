package me.talroria.ui.widget.list;

import android.view.View;

/**
 * Implemented by views that supply a separate view to overlay on long press.
 */
public interface LongPressOverlayView {

  /**
   * @return overlay view shown on long press
   */
  public View getOverlayView();

}

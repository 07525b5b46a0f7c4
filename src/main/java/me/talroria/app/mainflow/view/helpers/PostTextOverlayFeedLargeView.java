/*
 * Large feed overlay with no behavior of its own; it inflates the same feed layout as the small
 * one.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

public class PostTextOverlayFeedLargeView extends PostTextOverlayFeedBaseView {

  public PostTextOverlayFeedLargeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}

/*
 * Small feed overlay, identical to the large one and sharing its parent's feed layout and signing
 * logic.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

public class PostTextOverlayFeedSmallView extends PostTextOverlayFeedBaseView {

  public PostTextOverlayFeedSmallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}

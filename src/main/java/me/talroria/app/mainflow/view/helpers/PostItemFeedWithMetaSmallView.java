/*
 * Small variant of the meta feed view. Both constructors pass straight to the shared base, so this
 * class only supplies a distinct type.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

public class PostItemFeedWithMetaSmallView extends PostItemFeedWithMetaBaseView {
  public PostItemFeedWithMetaSmallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostItemFeedWithMetaSmallView(Context context, Class viewClass) {
    super(context, viewClass);
  }
}

/*
 * Has only two constructors, which pass straight to BaseItalicSupportTextView and add no behaviour
 * of their own.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

public class SuperlativeTextView extends BaseItalicSupportTextView {

  public SuperlativeTextView(Context context) {
    super(context);
  }

  public SuperlativeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

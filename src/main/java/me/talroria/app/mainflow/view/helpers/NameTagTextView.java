package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dash in front of a signature. Like SuperlativeTextView it only passes through to
 * BaseItalicSupportTextView, which keeps room for the italic font.
 */
public class NameTagTextView extends BaseItalicSupportTextView {

  public NameTagTextView(Context context) {
    super(context);
  }

  public NameTagTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

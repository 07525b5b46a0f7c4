/*
 * Bio overlay that inflates the bio layout and extends the base directly, so it has no signing
 * text view.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

import me.talroria.app.R;

public class PostTextOverlayBioView extends PostTextOverlayBaseView {

  public PostTextOverlayBioView(Context context, AttributeSet attrs) {
    super(context, attrs, R.layout.post_text_overlay_bio_view);
  }
}

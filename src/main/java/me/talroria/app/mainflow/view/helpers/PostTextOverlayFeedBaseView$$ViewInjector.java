/*
 * Binds the signing text view on top of the base overlay's two views.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class PostTextOverlayFeedBaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedBaseView target, Object source) {
    // Parent fields are bound first, and reset below mirrors this by clearing the parent fields
    // before its own.
    PostTextOverlayBaseView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.signing_text, "field 'signingTextView'");
    target.signingTextView = (TextView) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedBaseView target) {
    PostTextOverlayBaseView$$ViewInjector.reset(target);
    target.signingTextView = null;
  }
}

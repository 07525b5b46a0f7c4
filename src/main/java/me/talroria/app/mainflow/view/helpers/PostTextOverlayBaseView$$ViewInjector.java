/*
 * Binds the two child views of PostTextOverlayBaseView by id once its layout is inflated, and
 * reset clears them again.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.LineTextContainer;

public class PostTextOverlayBaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.mainflow.view.helpers.PostTextOverlayBaseView target, Object source) {
    View view;
    // findRequiredView throws if source lacks the id and names the field in its message, so a
    // layout missing either view fails at binding time.
    view = finder.findRequiredView(source, R.id.superlative_display, "field 'superlativeTextView'");
    target.superlativeTextView = (me.talroria.app.mainflow.view.helpers.SuperlativeTextView) view;
    view = finder.findRequiredView(source, R.id.line_text_container, "field 'lineTextContainerView'");
    target.lineTextContainerView = (LineTextContainer) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.PostTextOverlayBaseView target) {
    target.superlativeTextView = null;
    target.lineTextContainerView = null;
  }
}

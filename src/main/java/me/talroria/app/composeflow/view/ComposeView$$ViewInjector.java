/*
 * Binds ComposeView's six layout children to its fields by resource id, and clears them again.
 * inject looks each id up under source through the finder, which fails with the quoted field
 * description when a view is missing, then casts the view to the field's type. reset nulls the
 * same six fields so the view no longer holds its children.
 */
package me.talroria.app.composeflow.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.composeflow.view.helpers.ComposeSignatureTextView;
import me.talroria.app.composeflow.view.helpers.CustomScrollView;
import me.talroria.app.composeflow.view.helpers.LineReportingEditText;
import me.talroria.app.composeflow.view.helpers.SuperlativeStatePicker;

public class ComposeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComposeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compose_scroll_container, "field 'scrollView'");
    // A widget of the wrong type in the layout shows up here as a ClassCastException, not at the
    // lookup.
    target.scrollView = (CustomScrollView) view;
    view = finder.findRequiredView(source, R.id.compose_scroll_overlay, "field 'composeScrollOverlay'");
    // The overlay field is a plain View, so it needs no cast.
    target.composeScrollOverlay = view;
    view = finder.findRequiredView(source, R.id.superlative_picker, "field 'superlativePicker'");
    target.superlativePicker = (SuperlativeStatePicker) view;
    view = finder.findRequiredView(source, R.id.compose_inner_container, "field 'composeInnerContainer'");
    target.composeInnerContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.compose_view_main_text, "field 'mainTextView'");
    target.mainTextView = (LineReportingEditText) view;
    view = finder.findRequiredView(source, R.id.compose_signature_container, "field 'signatureContainer'");
    target.signatureContainer = (ComposeSignatureTextView) view;
  }

  public static void reset(ComposeView target) {
    // reset has to cover every field that inject sets, or a child view stays referenced after
    // teardown.
    target.scrollView = null;
    target.composeScrollOverlay = null;
    target.superlativePicker = null;
    target.composeInnerContainer = null;
    target.mainTextView = null;
    target.signatureContainer = null;
  }
}

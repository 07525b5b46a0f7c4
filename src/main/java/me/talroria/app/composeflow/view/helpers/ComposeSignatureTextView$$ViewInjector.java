/*
 * Finds the signing text field and the dash view of a ComposeSignatureTextView by resource id and
 * casts them into its fields; reset clears both. A missing view makes the required lookup fail
 * instead of leaving a field null.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.helpers.NameTagTextView;

public class ComposeSignatureTextView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.ComposeSignatureTextView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compose_view_signing_text, "field 'signingText'");
    target.signingText = (SingleLineCappedEditText) view;
    view = finder.findRequiredView(source, R.id.just_a_dash, "field 'dash'");
    target.dash = (NameTagTextView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.ComposeSignatureTextView target) {
    target.signingText = null;
    target.dash = null;
  }
}

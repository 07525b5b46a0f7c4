/*
 * ButterKnife binder for TwoRowTextItemView: inject looks up the first-row and second-row text
 * views inside source and assigns them to the view's fields, failing if either is missing; reset
 * sets both back to null.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class TwoRowTextItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.TwoRowTextItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.two_rows_text_item_first_row, "field 'firstRowTextView'");
    target.firstRowTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.two_rows_text_item_second_row, "field 'secondRowTextView'");
    target.secondRowTextView = (android.widget.TextView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.TwoRowTextItemView target) {
    target.firstRowTextView = null;
    target.secondRowTextView = null;
  }
}

/*
 * Finds the required text and progress bar views by id in source and stores them in
 * EmptyListItemView's loadingText and spinner fields; reset sets both back to null. Each lookup
 * fails through the Finder if its id is absent from the layout.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class EmptyListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, EmptyListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_text, "field 'loadingText'");
    target.loadingText = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view_spinner, "field 'spinner'");
    target.spinner = (ProgressBar) view;
  }

  public static void reset(EmptyListItemView target) {
    target.loadingText = null;
    target.spinner = null;
  }
}

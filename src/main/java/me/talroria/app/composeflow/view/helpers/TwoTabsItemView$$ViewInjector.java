/*
 * ButterKnife binder for TwoTabsItemView: inject finds the tab_left and tab_right TextViews inside
 * source and stores them; reset nulls both fields.
 */
package me.talroria.app.composeflow.view.helpers;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class TwoTabsItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.composeflow.view.helpers.TwoTabsItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_left, "field 'tabLeft'");
    target.tabLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tab_right, "field 'tabRight'");
    target.tabRight = (android.widget.TextView) view;
  }

  public static void reset(me.talroria.app.composeflow.view.helpers.TwoTabsItemView target) {
    target.tabLeft = null;
    target.tabRight = null;
  }
}

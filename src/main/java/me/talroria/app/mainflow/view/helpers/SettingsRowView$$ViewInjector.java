/*
 * Assigns the description and value TextViews of SettingsRowView from its inflated children.
 * reset() clears both references.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class SettingsRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, me.talroria.app.mainflow.view.helpers.SettingsRowView target, Object source) {
    View view;
    // Throws if the id is missing or the view is not a TextView.
    view = finder.findRequiredView(source, R.id.settings_row_text_left, "field 'descriptionText'");
    target.descriptionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.settings_row_text_right, "field 'valueText'");
    target.valueText = (TextView) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.SettingsRowView target) {
    target.descriptionText = null;
    target.valueText = null;
  }
}

/*
 * Assigns the checkbox, the description TextView and the progress spinner of
 * SettingsRowWithCheckboxView from its inflated children. reset() clears all three references.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class SettingsRowWithCheckboxView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, me.talroria.app.mainflow.view.helpers.SettingsRowWithCheckboxView target, Object source) {
    View view;
    // Each lookup throws if its id is missing. Each cast throws if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.main_settings_row_with_checkbox_checkbox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.main_settings_row_with_checkbox_description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_settings_row_with_checkbox_spinner, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.SettingsRowWithCheckboxView target) {
    target.checkBox = null;
    target.description = null;
    target.progressBar = null;
  }
}

/*
 * Assigns the title TextView of SettingsSectionHeaderRowView from its inflated children. reset()
 * clears that reference.
 */
package me.talroria.app.mainflow.view.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class SettingsSectionHeaderRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, me.talroria.app.mainflow.view.helpers.SettingsSectionHeaderRowView target, Object source) {
    View view;
    // Throws if the id is missing or the view is not a TextView.
    view = finder.findRequiredView(source, R.id.main_settings_section_header_title, "field 'textView'");
    target.textView = (TextView) view;
  }

  public static void reset(me.talroria.app.mainflow.view.helpers.SettingsSectionHeaderRowView target) {
    target.textView = null;
  }
}

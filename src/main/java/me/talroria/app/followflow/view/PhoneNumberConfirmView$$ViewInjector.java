/*
 * Finds the title text and code input by id within source, failing on a missing id. It assigns
 * them to PhoneNumberConfirmView's fields, cast to TextView and EditText.
 */
package me.talroria.app.followflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class PhoneNumberConfirmView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.PhoneNumberConfirmView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number_confirm_title_text, "field 'titleText'");
    target.titleText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_number_confirm_code_text, "field 'codeInputbox'");
    target.codeInputbox = (android.widget.EditText) view;
  }

  /**
   * Nulls both fields, undoing inject.
   */
  public static void reset(me.talroria.app.followflow.view.PhoneNumberConfirmView target) {
    target.titleText = null;
    target.codeInputbox = null;
  }
}

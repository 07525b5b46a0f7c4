/*
 * Binds PhoneNumberInputView's layout children to its fields and routes clicks on the country-code
 * container to handlePhoneNumberCountryCodeClicked. inject runs from ButterKnife.inject in
 * onFinishInflate, and reset nulls the three fields again.
 */
package me.talroria.app.followflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class PhoneNumberInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final me.talroria.app.followflow.view.PhoneNumberInputView target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id. The quoted text names the field
    // or method in that failure message.
    view = finder.findRequiredView(source, R.id.phone_number_input_title_text, "field 'titleText'");
    target.titleText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_number_input_number_text, "field 'numberEditText'");
    target.numberEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.phone_number_input_country_code_text, "field 'countryCodeText'");
    target.countryCodeText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_number_input_country_code_container, "method 'handlePhoneNumberCountryCodeClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.handlePhoneNumberCountryCodeClicked();
        }
      });
  }

  /**
   * Only the fields are cleared here, so the click listener stays attached to the container view.
   */
  public static void reset(me.talroria.app.followflow.view.PhoneNumberInputView target) {
    target.titleText = null;
    target.numberEditText = null;
    target.countryCodeText = null;
  }
}

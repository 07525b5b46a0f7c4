/*
 * Phone-number entry form that forwards user actions to an injected
 * PhoneNumberInputScreen.Presenter and lets that presenter read and write its fields. The
 * constructor injects the presenter and InputMethodManager through Mortar. onFinishInflate binds
 * the child views, wires formatting, focus, keyboard and the Done action, then registers with the
 * presenter through takeView, and onDetachedFromWindow unregisters with dropView. The setters and
 * getPhoneNumberInput touch the bound views, so they work only after inflation has finished.
 */
package me.talroria.app.followflow.view;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.PhoneNumberInputScreen;

import mortar.Mortar;

public class PhoneNumberInputView extends LinearLayout {
  @InjectView(R.id.phone_number_input_title_text) TextView titleText;
  @InjectView(R.id.phone_number_input_number_text) EditText numberEditText;
  @InjectView(R.id.phone_number_input_country_code_text) TextView countryCodeText;

  @Inject PhoneNumberInputScreen.Presenter presenter;
  @Inject InputMethodManager inputMethodManager;

  public PhoneNumberInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs here so that presenter and inputMethodManager are already set when
    // onFinishInflate uses them.
    Mortar.inject(context, this);
    this.setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);

    // Reformats the text as the user types, so getPhoneNumberInput returns the formatted string,
    // separators included.
    numberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

    numberEditText.requestFocus();
    // showSoftInput acts on the focused field, and posting it with a 200 ms delay defers the call
    // until after inflation has completed.
    numberEditText.postDelayed(new Runnable() {
      @Override
      public void run() {
        inputMethodManager.showSoftInput(numberEditText, InputMethodManager.SHOW_IMPLICIT);
      }
    }, 200);

    FontManager.setTypeface(titleText, FontManager.Weight.FUTURA);

    numberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action submits. Other actions return false, so their default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          presenter.handleRequestingCode();
          handled = true;
        }
        return handled;
      }
    });

    // takeView comes last so the presenter receives a fully wired view.
    presenter.takeView(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.dropView(this);
  }

  @OnClick(R.id.phone_number_input_country_code_container) public void handlePhoneNumberCountryCodeClicked() {
    presenter.handlePhoneNumber();
  }

  public void setPhoneNumber(String phoneNumber) {
    numberEditText.setText(phoneNumber);
  }

  public void setCountryPickerInfo(String s) {
    countryCodeText.setText(s);
  }

  public String getPhoneNumberInput() {
    return numberEditText.getText().toString();
  }
}

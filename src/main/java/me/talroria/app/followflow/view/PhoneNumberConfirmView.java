/*
 * The code-entry view of the follow flow. After inflation it binds its title and code box, sets
 * their font, focuses the box and opens the soft keyboard. The keyboard's done action is reported
 * to the injected presenter, and getCode returns the typed text.
 */
package me.talroria.app.followflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltefen.urchin.util.FontManager;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.followflow.screen.PhoneNumberConfirmScreen;

import mortar.Mortar;

public class PhoneNumberConfirmView extends LinearLayout {

  @InjectView(R.id.phone_number_confirm_title_text) TextView titleText;
  @InjectView(R.id.phone_number_confirm_code_text) EditText codeInputbox;
  @Inject PhoneNumberConfirmScreen.Presenter presenter;
  @Inject InputMethodManager inputMethodManager;

  public PhoneNumberConfirmView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Dagger fields are filled in the constructor, so presenter and inputMethodManager are set
    // before onFinishInflate uses them.
    Mortar.inject(context, this);
    setOrientation(LinearLayout.VERTICAL);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only once inflation finishes, so binding and every step after it happen
    // here.
    ButterKnife.inject(this);
    FontManager.setTypeface(titleText, FontManager.Weight.FUTURA);
    FontManager.setTypeface(codeInputbox, FontManager.Weight.FUTURA);
    codeInputbox.requestFocus();
    // showSoftInput is posted 200 ms after focus is requested, and SHOW_IMPLICIT marks the request
    // as not made explicitly by the user.
    codeInputbox.postDelayed(new Runnable() {
      @Override public void run() {
        inputMethodManager.showSoftInput(codeInputbox, InputMethodManager.SHOW_IMPLICIT);
      }
    }, 200);
    codeInputbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(final TextView v, final int actionId,
          final KeyEvent event) {
        boolean handled = false;
        // Only the done action is consumed; any other action returns false, so default handling
        // goes on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          presenter.handleValidatingCode();
          handled = true;
        }
        return handled;
      }
    });
    // The presenter takes the view once inflation ends, while dropView is paired with detaching
    // from the window.
    presenter.takeView(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.dropView(this);
  }

  public String getCode() {
    return codeInputbox.getText().toString();
  }
}

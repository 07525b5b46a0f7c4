/*
 * Shows one sign-up step at a time in a single text field, with a prompt and a secondary line, and
 * forwards user actions to the injected presenter. The presenter drives it by calling an
 * updateFor... method to reset the field for email, password, name or username. It flags bad input
 * through updateInputForError and setError, and the text watcher clears that error styling on the
 * next edit. Next or Enter sends the current text to the presenter, a tap on the right-hand icon
 * toggles password masking, and back presses are delegated to the presenter.
 */
package me.talroria.app.authflow.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.Backable;
import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.KeyboardUtils;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.authflow.screen.SignUpScreen;

public class SignUpView extends CustomLinearLayout<SignUpScreen.Presenter> implements Backable {

  @InjectView(R.id.auth_sign_up_input_container) FrameLayout inputContainer;
  @InjectView(R.id.auth_sign_up_desc) TextView description;
  @InjectView(R.id.auth_sign_up_sub_desc) TextView subDescription;
  @InjectView(R.id.auth_sign_up_input_text) EditText inputText;

  @Inject SignUpScreen.Presenter presenter;
  @Inject KeyboardUtils keyboardUtils;

  /**
   * Set by updateInputForError and cleared by the text watcher on the first change afterwards, so
   * the error styling is reset once rather than on every keystroke.
   */
  private boolean isInErrorState;

  public SignUpView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Fires on the IME Next action or on a hardware Enter key-down. The matching key-up is not
    // matched, so one Enter press calls handleNextClicked once. Unmatched actions return false,
    // which leaves default handling in place.
    inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT
            || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          presenter.handleNextClicked(inputText.getText().toString());
          handled = true;
        }
        return handled;
      }
    });
    inputText.requestFocus();
    inputText.addTextChangedListener(getInputTextWatcher());
    // keyboardUtils must already be injected by the time inflation finishes, or this call throws.
    keyboardUtils.showKeyboardDelayed(inputText);
    // The listener rechecks the field's current right drawable on every touch, so it keeps working
    // after the updateFor... methods swap or remove the icon.
    inputText.setOnTouchListener(new RightDrawableOnTouchListener(inputText) {
      @Override
      public boolean onDrawableTouch(final MotionEvent event) {
        // A null transformation means the text is shown plainly, so the tap masks it and shows
        // privacy_icon_on. Otherwise it unmasks the text and shows privacy_icon_off. Returning
        // true consumes the down event so the EditText does not also handle it.
        if (inputText.getTransformationMethod() == null) {
          inputText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_on), null);
          inputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          inputText.setTransformationMethod(null);
          inputText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_off), null);
        }
        return true;
      }
    });
  }

  /**
   * Calls onDrawableTouch only for an ACTION_DOWN that lands inside the right compound drawable.
   * Any other touch returns false and the EditText handles it normally. It casts the touched view
   * to EditText, so it must only be attached to one.
   */
  public abstract class RightDrawableOnTouchListener implements OnTouchListener {
    Drawable drawable;

    /**
     * @param view the TextView whose right compound drawable is tracked
     */
    public RightDrawableOnTouchListener(TextView view) {
      Drawable[] drawables = view.getCompoundDrawables();
      // Index 2 of the compound drawables array (left, top, right, bottom) is the right-hand one.
      if (drawables != null && drawables.length == 4) this.drawable = drawables[2];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      boolean handled = false;
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        EditText et = (EditText) v;

        int x = (int) event.getX();
        int y = (int) event.getY();

        // only react to touches that fall inside the right drawable's area
        if (et.getCompoundDrawables()[2] != null) {
          Rect imgRect = et.getCompoundDrawables()[2].getBounds();
          int hPadding = et.getPaddingRight();
          // Example: width 600, icon 48 wide, right padding 20. Touches at x >= 532
          // up to 600 minus the right padding count.
          boolean intersectsX = (x >= ((et.getWidth() - imgRect.width()) - hPadding) && x <= (et.getWidth() - et.getPaddingRight()));
          // Vertically the whole padded height counts, not just the icon's own bounds.
          boolean intersectsY = (y >= et.getPaddingTop() && y <= (et.getHeight() - et.getPaddingBottom()));
          if (intersectsX && intersectsY)
            handled = onDrawableTouch(event);
        }
      }
      return handled;
    }

    public abstract boolean onDrawableTouch(final MotionEvent event);

  }

  @Override
  public SignUpScreen.Presenter getPresenter() {
    return presenter;
  }

  /**
   * Removes every compound drawable, so the privacy toggle has nothing to hit until
   * updateForPasswordInput adds the icon back.
   */
  public void updateForEmailInput() {
    inputText.setText("");
    inputText.setCompoundDrawables(null, null, null, null);
    inputText.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    FontManager.setTypeface(inputText, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
    description.setText(R.string.auth_sign_up_email_desc);
    subDescription.setText("");
  }

  /**
   * The password input type masks the text and privacy_icon_on is shown. A first tap on the icon
   * therefore finds a non-null transformation and unmasks it.
   */
  public void updateForPasswordInput() {
    inputText.setText("");
    inputText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.auth_password_drawable_padding));
    inputText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_on), null);
    inputText.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    FontManager.setTypeface(inputText, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
    description.setText(R.string.auth_sign_up_password_desc);
    subDescription.setText("");
  }

  public void updateForNameInput() {
    inputText.setText("");
    inputText.setCompoundDrawables(null, null, null, null);
    inputText.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_VARIATION_FILTER
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    FontManager.setTypeface(inputText, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
    description.setText(R.string.auth_sign_up_name_desc);
    subDescription.setText("");
  }

  /**
   * Unlike the other steps, this one leaves the typeface as it was and fills the sub-description
   * with a hint instead of clearing it.
   */
  public void updateForUsernameInput() {
    inputText.setText("");
    inputText.setCompoundDrawables(null, null, null, null);
    inputText.setInputType(InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_VARIATION_FILTER
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    description.setText(R.string.auth_sign_up_username_desc);
    subDescription.setText(R.string.auth_sign_up_name_sub_desc_hint);
  }

  /**
   * Only tints the container; the error message itself arrives separately through setError.
   */
  public void updateInputForError() {
    isInErrorState = true;
    inputContainer.setBackgroundColor(getResources().getColor(R.color.auth_sign_up_input_background_error));
  }

  private TextWatcher getInputTextWatcher() {
    return new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any text change after an error restores the normal background and clears the message.
        // That includes setText calls from the updateFor... methods and setInputField.
        if (isInErrorState) {
          inputContainer.setBackgroundColor(getResources().getColor(R.color.auth_sign_up_input_background));
          subDescription.setText("");
          isInErrorState = false;
        }
      }
    };
  }

  /**
   * Setting text goes through the watcher, so this also clears any error state before the keyboard
   * is shown again.
   */
  public void setInputField(String input) {
    inputText.setText(input);
    keyboardUtils.showKeyboardDelayed(inputText);
  }

  public void setError(String error) {
    subDescription.setText(error);
  }

  public EditText getInputText() {
    return inputText;
  }
  @Override
  public boolean onBack() {
    return presenter.handleBackPressed();
  }
}

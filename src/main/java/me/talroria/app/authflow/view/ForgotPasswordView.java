/*
 * A linear layout where a user who forgot a password types an email; pressing the keyboard's next
 * action or enter passes the text to the presenter. The presenter then drives the view through
 * updateForEmailInput, updateInputForError, setError and setInputField. An error flag links
 * updateInputForError to the text watcher: once an error tints the input container, the next edit
 * restores the normal background and empties the sub description. onFinishInflate needs inputText,
 * presenter and keyboardUtils to be set already.
 */
package me.talroria.app.authflow.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.KeyboardUtils;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.authflow.screen.ForgotPasswordScreen;

/**
 * 패스워드를 잊어버린 user가 email을 입력하는 view
 */
public class ForgotPasswordView extends CustomLinearLayout<ForgotPasswordScreen.Presenter> {

    @InjectView(R.id.auth_sign_up_input_container)
    FrameLayout inputContainer;

    @InjectView(R.id.auth_sign_up_desc)
    TextView description;

    @InjectView(R.id.auth_sign_up_sub_desc)
    TextView subDescription;

    @InjectView(R.id.auth_sign_up_input_text)
    EditText inputText;

    @Inject
    ForgotPasswordScreen.Presenter presenter;

    @Inject
    KeyboardUtils keyboardUtils;

    /**
     * True from updateInputForError until the next text change, so ordinary edits do not reset the
     * background on every keystroke.
     */
    private boolean isInErrorState;

    public ForgotPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Either the IME next action or a hardware enter key-down triggers the submit; the
                // matching enter key-up fails this test and is returned unhandled.
                if ((actionId == EditorInfo.IME_ACTION_NEXT) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // The text is sent exactly as typed, including any spaces, with no check in
                    // this view.
                    presenter.handleNextClicked(inputText.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        // Focus is requested before the delayed keyboard is asked for, so the keyboard opens for
        // this field.
        inputText.requestFocus();
        inputText.addTextChangedListener(getInputTextWatcher());
        keyboardUtils.showKeyboardDelayed(inputText);
    }

    @Override
    public ForgotPasswordScreen.Presenter getPresenter() {
        return presenter;
    }

    public void updateForEmailInput() {
        // Clearing the text also runs the watcher's afterTextChanged, which resets the error state
        // if it is set.
        inputText.setText("");
        inputText.setCompoundDrawables(null, null, null, null);
        // The visible-password variation keeps the typed email readable instead of masking it.
        inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        FontManager.setTypeface(inputText, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
        description.setText(R.string.auth_forgot_password_email_desc);
        subDescription.setText("");
    }

    public void updateInputForError() {
        isInErrorState = true;
        // Only the flag and the background change here; the message itself is set separately
        // through setError.
        inputContainer.setBackgroundColor(getResources().getColor(R.color.auth_sign_up_input_background_error));
    }

    //--------------------------------------------
    // privates
    //--------------------------------------------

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
                // Example: updateInputForError sets the flag, the user types one letter, and this
                // branch restores the normal background, empties the sub description and clears
                // the flag; later letters skip the branch.
                if (isInErrorState) {
                    inputContainer.setBackgroundColor(getResources().getColor(R.color.auth_sign_up_input_background));
                    subDescription.setText("");
                    isInErrorState = false;
                }
            }
        };
    }

    //-----------------------------------------------------
    // setter, getter
    //-----------------------------------------------------

    public void setInputField(String value) {
        // setText also runs the text watcher, so a pending error state is cleared before the
        // keyboard is shown again.
        inputText.setText(value);
        keyboardUtils.showKeyboardDelayed(inputText);
    }

    public void setError(String error) {
        // The message is emptied by a later edit only while the error flag from
        // updateInputForError is set.
        subDescription.setText(error);
    }

    public EditText getInputText() {
        return inputText;
    }
}

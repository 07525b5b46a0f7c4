/*
 * A frame layout for signing in with an email and a password. Pressing done or enter in the
 * password field sends both texts to the presenter, and the keyboard is hidden only when the
 * presenter returns true. Touching the right compound drawable of the password field switches
 * between masked and plain text and swaps the privacy icon. The forgot-password button reaches the
 * presenter through forgotPasswordclicked. onFinishInflate needs the bound views and injected
 * members set beforehand.
 */
package me.talroria.app.authflow.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.authflow.screen.LogInScreen;

/**
 * 로그인 컴포넌트
 */
public class LogInView extends CustomFrameLayout<LogInScreen.Presenter> {

    @InjectView(R.id.auth_log_in_email)
    EditText email;

    @InjectView(R.id.auth_log_in_password)
    EditText password;

    @Inject
    LogInScreen.Presenter presenter;

    @Inject
    KeyboardUtils keyboardUtils;

    public LogInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The soft keyboard's done action or a hardware enter key-down starts the login;
                // an enter key-up falls through and is reported unhandled.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    String inputEmail = email.getText().toString();
                    String inputPassword = password.getText().toString();

                    // presenter가 로그인을 처리했다면 keyboard를 닫는다.
                    if (presenter.handleLogInButtonClicked(inputEmail, inputPassword)) {
                        keyboardUtils.hideKeyboard(password);
                    }

                    // The action is consumed even when the presenter refuses the login, so the
                    // default done handling does not run and the keyboard stays open.
                    handled = true;
                }
                return handled;
            }
        });

        email.requestFocus();

        // Returning true from onDrawableTouch consumes the down event, so a tap on the icon does
        // not also reach the field's own touch handling.
        password.setOnTouchListener(new RightDrawableOnTouchListener(password) {
            @Override
            public boolean onDrawableTouch(final MotionEvent event) {
                // A null transformation method means the text is currently shown in plain; this
                // branch masks it and shows the on icon, while the else branch unmasks it and
                // shows the off icon.
                if (password.getTransformationMethod() == null) {
                    // Intrinsic bounds give the drawable real bounds, which the hit test reads to
                    // size the touch zone.
                    password.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_on), null);
                    password.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    password.setTransformationMethod(null);
                    password.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_off), null);
                }

                return true;
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The keyboard is requested on each attach to a window, for the email field that was
        // focused in onFinishInflate.
        keyboardUtils.showKeyboardDelayed(email);
    }

    @Override
    public LogInScreen.Presenter getPresenter() {
        return presenter;
    }

    //-----------------------------------------------------
    // listeners
    //-----------------------------------------------------

    @OnClick(R.id.auth_log_in_forgot_password_button)
    public void forgotPasswordclicked() {
        presenter.handleForgotPassword();
    }

    /**
     * An inner class, so it can reach the enclosing view; subclasses supply onDrawableTouch, which
     * runs only for a down touch inside the right drawable's zone.
     */
    public abstract class RightDrawableOnTouchListener implements OnTouchListener {
        Drawable drawable;
        public RightDrawableOnTouchListener(TextView view) {
            super();

            final Drawable[] drawables = view.getCompoundDrawables();

            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
            // drawable, which may be null.
            if (drawables != null && drawables.length == 4)
                this.drawable = drawables[2];
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {

            // Only the down event is tested; moves and ups return false and pass on to the view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final EditText editText = ((EditText) v);

                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // This requires a right compound drawable on the field at the time of the touch.
                final Rect bounds = editText.getCompoundDrawables()[2].getBounds();

                // Example: width 600, icon 48 wide, right padding 20. The hit zone starts at
                // x = 600 - 48 - 20 = 532 and ends at 600 minus paddingRight.
                final int drawableRightLeftPadding = editText.getPaddingRight();
                // The vertical test spans the whole padded height of the field, not just the
                // icon's height.
                final boolean isRightContainTouch = x >= ((editText.getWidth() - bounds.width()) - drawableRightLeftPadding) && x <= editText.getWidth() - editText.getPaddingRight()
                        && y >= editText.getPaddingTop() && y <= (editText.getHeight() - editText.getPaddingBottom());

                if (isRightContainTouch)
                    return onDrawableTouch(event);
            }

            // Touches outside the zone return false, so the EditText still treats them as normal
            // text input.
            return false;
        }

        public abstract boolean onDrawableTouch(final MotionEvent event);
    }
}

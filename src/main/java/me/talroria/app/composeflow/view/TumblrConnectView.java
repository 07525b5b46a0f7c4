/*
 * A login form for a Tumblr account, with email and password fields. After inflation it attaches a
 * touch handler that toggles password masking when the icon on the right of the password field is
 * tapped. It also attaches text watchers that ask the presenter to recheck whether its action
 * should be enabled after every edit in either field. The presenter reads input through getEmail
 * and getPassword and uses the enable and disable methods to lock the form and show or hide the
 * keyboard.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.composeflow.screen.TumblrConnectScreen;

import mortar.Presenter;

public class TumblrConnectView extends CustomFrameLayout {

    /**
     * Calls onDrawableTouch for a press that lands on the right compound drawable; every other
     * touch is passed on.
     */
    public abstract class RightDrawableOnTouchListener implements OnTouchListener {
        Drawable drawable;

        public RightDrawableOnTouchListener(TextView view) {
            // Compound drawables are ordered left, top, right, bottom, so index 2 is the right
            // one.
            Drawable[] drawables = view.getCompoundDrawables();
            if(drawables != null && drawables.length == 4)
                this.drawable = drawables[2];
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the initial press is checked; moves and releases fall through and return false.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                EditText view = (EditText) v;
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Bounds are read from the field at touch time, so an icon swapped in by
                // onDrawableTouch is measured at its own size.
                Rect bounds = view.getCompoundDrawables()[2].getBounds();
                int paddingRight = view.getPaddingRight();
                // Hit box: from the width minus the drawable width and the right padding,
                // up to the width minus right padding, and within the vertical padding.
                if (x >= (view.getWidth() - bounds.width() - paddingRight)
                        && x <= (view.getWidth() - view.getPaddingRight())
                        && y >= view.getPaddingTop()
                        && y <= (view.getHeight() - view.getPaddingBottom())) {
                    return onDrawableTouch(event);
                }
            }
            // Returning false lets the EditText handle the touch normally, so taps elsewhere still
            // place the cursor.
            return false;
        }

        public abstract boolean onDrawableTouch(MotionEvent event);
    }


    @InjectView(R.id.tumblr_auth_password) EditText password;
    @InjectView(R.id.tumblr_auth_email) EditText email;

    @Inject TumblrConnectScreen.Presenter presenter;
    @Inject KeyboardUtils keyboardUtils;

    public TumblrConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        password.setOnTouchListener(new RightDrawableOnTouchListener(password) {
            @Override
            public boolean onDrawableTouch(final MotionEvent event) {
                // A null transformation means the text is shown in plain; the tap then masks it
                // and switches to the on icon, and otherwise it unmasks the text and shows the off
                // icon.
                if(password.getTransformationMethod() == null) {
                    password.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_on), null);
                    password.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    password.setTransformationMethod(null);
                    password.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.privacy_icon_off), null);
                }
                // Consuming the event stops the EditText's own touch handling, so a tap on the
                // icon does not also move the cursor.
                return true;
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                presenter.checkIfActionShouldBeEnabled();
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                presenter.checkIfActionShouldBeEnabled();
            }
        });
    }

    /**
     * Returns an empty string rather than null when nothing has been typed.
     */
    public String getPassword() {
        return password.getText().toString();
    }

    public String getEmail() {
        return email.getText().toString();
    }

    public void disableInputFieldsAndHideKeyboard() {
        password.setEnabled(false);
        email.setEnabled(false);
        keyboardUtils.hideKeyboard(password);
        keyboardUtils.hideKeyboard(email);
    }

    public void enableInputFieldsAndShowKeyboard() {
        password.setEnabled(true);
        email.setEnabled(true);
        // Focus moves to email before the keyboard is shown, so typing resumes in the email field.
        email.requestFocus();
        keyboardUtils.showKeyboard(email);
    }

}

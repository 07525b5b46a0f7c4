/*
 * Drives the app's sign-in screens under Robolectric against an in-process API server that already
 * holds one user, bob, signed up through a client of its own. Each test starts on the welcome
 * screen and reaches fields through the helpers view, type and enter. It then waits on the main
 * looper with AppHost until the expected prompt, toast or next screen shows. The tests cover the
 * four-step sign-up with the server's messages, stepping back across a recreate, log-in after a
 * wrong password, the password reset request and the password eye toggle.
 */
package me.talroria.app.authflow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.authflow.view.ForgotPasswordView;
import me.talroria.app.authflow.view.LogInView;
import me.talroria.app.authflow.view.SignUpView;
import me.talroria.app.authflow.view.WelcomeView;
import me.talroria.app.cameraflow.view.ProfilePictureCaptureView;
import me.talroria.app.mainflow.view.PostListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static android.view.inputmethod.EditorInfo.IME_ACTION_GO;
import static android.view.inputmethod.EditorInfo.IME_ACTION_NEXT;
import static me.talroria.app.AppHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private ActivityController<?> controller;
    private Activity activity;

    /**
     * Waits until a view of the screen's class is shown, then looks up the id inside it. The
     * unchecked cast lets callers assign straight to EditText or TextView; a wrong target type
     * fails only at that assignment, with a ClassCastException.
     */
    private <T extends View> T view(Class<? extends View> screen, int id) {
        return (T) shown(activity, screen).findViewById(id);
    }

    /**
     * Sets the text and then fires the editor action directly, which reaches the screens' IME
     * action handling without a keyboard or key events.
     */
    private void type(Class<? extends View> screen, int id, String text, int action) {
        EditText field = view(screen, id);
        field.setText(text);
        field.onEditorAction(action);
    }

    /**
     * Gives a String, so the waits and asserts compare by equals rather than against the field's
     * CharSequence.
     */
    private String text(int id) {
        return ((TextView) view(SignUpView.class, id)).getText().toString();
    }

    /**
     * The sign-up screen uses this one input field for every step; NEXT submits whatever the
     * current step is.
     */
    private void enter(String text) {
        type(SignUpView.class, R.id.auth_sign_up_input_text, text, IME_ACTION_NEXT);
    }

    /** Waits for the sign-up step's prompt and, when given, the server's message under it. */
    private void step(int prompt, String message) {
        // Rechecked after each idle, so it holds only once the step's prompt is set and, when a
        // message is given, the sub-description matches too; with a null message only the prompt
        // is awaited.
        AppHost.idleUntil(() -> activity.getString(prompt).equals(text(R.id.auth_sign_up_desc))
                && (message == null || message.equals(text(R.id.auth_sign_up_sub_desc))));
    }

    /** Taps the eye icon at the field's right end; gives the icon then shown. */
    private int tapEye(EditText field) {
        // x is the rightmost column just left of the right padding, where a right compound
        // drawable is drawn; for a 300-pixel field with 20 pixels of right padding that is 279.
        // Only ACTION_DOWN is sent. Index 2 of getCompoundDrawables is the right drawable, and
        // getCreatedFromResId names the resource it was built from.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getWidth() - field.getPaddingRight() - 1, field.getHeight() / 2, 0));
        return shadowOf(field.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Before
    public void start() {
        // The server must be up before otherUser and launch, since both read taco.api.uri.
        AppHost.startServer();
        // bob gets the password password1 from AppHost.otherUser, which the log-in test relies on;
        // his username and e-mail drive the taken messages in the sign-up test.
        AppHost.otherUser("bob");
        controller = AppHost.launch();
        activity = controller.get();
    }

    @Test
    public void signUpInFourStepsWithTheServersValidation() {
        view(WelcomeView.class, R.id.auth_welcome_sign_up_button).performClick();
        // The blank-value toast is asserted at once, without idling the looper.
        enter(" ");
        assertEquals("You do have to enter some text...", ShadowToast.getTextOfLatestToast());
        enter("bob");
        step(R.string.auth_sign_up_username_desc, "That username is taken.");
        enter("carol");
        step(R.string.auth_sign_up_email_desc, null);
        enter("bob@example.com");
        step(R.string.auth_sign_up_email_desc, "That e-mail address already has an account.");
        enter("carol@example.com");
        step(R.string.auth_sign_up_name_desc, null);
        // The name step is not waited on: "short" is entered straight after "Carol", and the step
        // call that follows confirms the password step and its length message.
        enter("Carol");
        enter("short");
        step(R.string.auth_sign_up_password_desc, "The password needs at least 6 characters.");
        assertEquals(activity.getResources().getColor(R.color.auth_sign_up_input_background_error),
                ((ColorDrawable) view(SignUpView.class, R.id.auth_sign_up_input_container).getBackground()).getColor());
        // The first tap on the sign-up field gives privacy_icon_off, as the first tap on the
        // log-in field does in the last test.
        assertEquals(R.drawable.privacy_icon_off, tapEye(view(SignUpView.class, R.id.auth_sign_up_input_text)));
        // "longer1" has 7 characters, one more than the stated minimum of 6.
        enter("longer1");
        shown(activity, ProfilePictureCaptureView.class);
    }

    @Test
    public void backStepsBackWithTheValueRefilledAndLeavesOnTheFirstStep() {
        view(WelcomeView.class, R.id.auth_welcome_sign_up_button).performClick();
        enter("carol");
        step(R.string.auth_sign_up_email_desc, null);
        enter("carol@example.com");
        step(R.string.auth_sign_up_name_desc, null);
        // Recreating the activity mid-flow; the step call confirms the name step survives it
        // before back is pressed.
        activity = controller.recreate().get();
        step(R.string.auth_sign_up_name_desc, null);
        activity.onBackPressed();
        assertEquals("carol@example.com", text(R.id.auth_sign_up_input_text));
        activity.onBackPressed();
        assertEquals("carol", text(R.id.auth_sign_up_input_text));
        // Back from the first step leaves sign-up for the welcome screen.
        activity.onBackPressed();
        shown(activity, WelcomeView.class);
    }

    @Test
    public void logInWithTheDoneKeyAfterAWrongPassword() {
        view(WelcomeView.class, R.id.auth_welcome_login_button).performClick();
        ((EditText) view(LogInView.class, R.id.auth_log_in_email)).setText("bob@example.com");
        type(LogInView.class, R.id.auth_log_in_password, "wrong1", IME_ACTION_GO); // no key event comes with it
        // Only the toast that follows this DONE call is awaited, so this is the submission the
        // test counts on.
        type(LogInView.class, R.id.auth_log_in_password, "wrong1", IME_ACTION_DONE);
        AppHost.toast("Wrong e-mail or password.");
        type(LogInView.class, R.id.auth_log_in_password, "password1", IME_ACTION_DONE);
        shown(activity, PostListView.class);
    }

    @Test
    public void forgotPasswordSendsTheResetAndReturnsToLogIn() {
        view(WelcomeView.class, R.id.auth_welcome_login_button).performClick();
        view(LogInView.class, R.id.auth_log_in_forgot_password_button).performClick();
        // The toast is awaited only after the NEXT call that follows.
        type(ForgotPasswordView.class, R.id.auth_sign_up_input_text, "nobody@example.com", IME_ACTION_DONE);
        type(ForgotPasswordView.class, R.id.auth_sign_up_input_text, "nobody@example.com", IME_ACTION_NEXT);
        AppHost.toast("No account uses that e-mail address.");
        type(ForgotPasswordView.class, R.id.auth_sign_up_input_text, "bob@example.com", IME_ACTION_NEXT);
        AppHost.toast("Check your inbox for a password reset email.");
        // After a successful reset request the flow is back on the log-in screen.
        shown(activity, LogInView.class);
    }

    @Test
    public void theEyeIconShowsAndHidesThePassword() {
        view(WelcomeView.class, R.id.auth_welcome_login_button).performClick();
        EditText password = view(LogInView.class, R.id.auth_log_in_password);
        // The first tap gives privacy_icon_off and removes the transformation method, so the
        // password shows as plain text; a second tap gives privacy_icon_on again.
        assertEquals(R.drawable.privacy_icon_off, tapEye(password));
        assertNull(password.getTransformationMethod());
        assertEquals(R.drawable.privacy_icon_on, tapEye(password));
    }
}

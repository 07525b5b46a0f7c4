package com.seltefen.urchin.util;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility for hiding and showing the keyboard and dictating focus on EditText objects
 */
@Singleton
public class KeyboardUtils {
    private static final int DEFAULT_DELAY_MS = 200;

    private final InputMethodManager inputMethodManager;

    @Inject
    public KeyboardUtils(Application context) {
        // Takes the Application context, so the singleton holds no reference to an Activity.
        this.inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hide the keyboard for the view passed in
     *
     * @param textViewToTypeIn the view that has focus
     */
    public void hideKeyboard(View textViewToTypeIn) {
        // Focus is cleared before hiding, so the field does not ask to show the keyboard again.
        textViewToTypeIn.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(
                textViewToTypeIn.getWindowToken(), 0);
    }

    /**
     * Hide the keyboard for the EditText passed in after a short delay.
     *
     * @param textViewToTypeIn the EditText that has focus
     */
    public void hideKeyboardDelayed(final EditText textViewToTypeIn) {
        hideKeyboardDelayed(textViewToTypeIn, DEFAULT_DELAY_MS);
    }

    /**
     * Hide the keyboard for the EditText passed in after a delay.
     *
     * @param textViewToTypeIn the EditText that has focus
     * @param delayMs - time to delay in ms before hiding keyboard
     */
    public void hideKeyboardDelayed(final EditText textViewToTypeIn, int delayMs) {
        // Runs on the view's UI thread after delayMs. The view is kept referenced until then.
        textViewToTypeIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                textViewToTypeIn.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(
                        textViewToTypeIn.getWindowToken(), 0);
            }
        }, delayMs);
    }

    /**
     * Show the keyboard and focus on the EditText passed in.
     */
    public void showKeyboard(final EditText textViewToTypeIn) {
        // Focus must be on the field before showSoftInput, which acts on the focused view.
        textViewToTypeIn.requestFocus();
        inputMethodManager.showSoftInput(textViewToTypeIn, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Show the keyboard after a short delay and focus on the EditText passed in.
     */
    public void showKeyboardDelayed(final EditText textViewToTypeIn) {
        showKeyboardDelayed(textViewToTypeIn, DEFAULT_DELAY_MS);
    }

    /**
     * Show the keyboard after a delay and focus on the EditText passed in.
     */
    public void showKeyboardDelayed(final EditText textViewToTypeIn, int delayMs) {
        // Focus is taken at once, while the keyboard is only requested after the delay.
        textViewToTypeIn.requestFocus();
        textViewToTypeIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(textViewToTypeIn, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMs);
    }
}

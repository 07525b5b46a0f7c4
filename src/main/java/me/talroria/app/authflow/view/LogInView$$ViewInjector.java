/*
 * Binds the email and password fields of a LogInView from source and wires the forgot-password
 * button to forgotPasswordclicked; reset clears only the two fields and leaves the click listener
 * on the button.
 */
package me.talroria.app.authflow.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class LogInView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LogInView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_log_in_email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.auth_log_in_password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.auth_log_in_forgot_password_button, "method 'forgotPasswordclicked'");
    // The listener calls through the final target captured here, so the button stays tied to this
    // LogInView.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.forgotPasswordclicked();
        }
      });
  }

  public static void reset(LogInView target) {
    target.email = null;
    target.password = null;
  }
}

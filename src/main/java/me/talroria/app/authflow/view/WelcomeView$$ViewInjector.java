/*
 * Wires WelcomeView's two buttons to click listeners that call logInClicked and signUpClicked on
 * the target. Both buttons are found by required ID lookup, so a missing ID makes inject fail. No
 * fields are stored, which is why reset has nothing to clear.
 */
package me.talroria.app.authflow.view;

import android.view.View;

import butterknife.ButterKnife;

import me.talroria.app.R;

public class WelcomeView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final me.talroria.app.authflow.view.WelcomeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_welcome_login_button, "method 'logInClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.logInClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_welcome_sign_up_button, "method 'signUpClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.signUpClicked();
      }
    });
  }

  public static void reset(me.talroria.app.authflow.view.WelcomeView target) {
  }
}

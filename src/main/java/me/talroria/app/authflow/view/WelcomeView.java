/*
 * Shows the welcome screen's log-in and sign-up buttons and passes each click straight to the
 * injected presenter, which decides what comes next.
 */
package me.talroria.app.authflow.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import co.renmenex.widget.CustomLinearLayout;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.authflow.screen.WelcomeScreen;

public class WelcomeView extends CustomLinearLayout<WelcomeScreen.Presenter> {

  @Inject WelcomeScreen.Presenter presenter;

  public WelcomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public WelcomeScreen.Presenter getPresenter() {
    return presenter;
  }

  /**
   * WelcomeView$$ViewInjector attaches the click listener for this ID and calls this method from
   * it.
   */
  @OnClick(R.id.auth_welcome_login_button)
  public void logInClicked() {
    presenter.handleLogInClicked();
  }

  @OnClick(R.id.auth_welcome_sign_up_button)
  public void signUpClicked() {
    presenter.handleSignUpClicked();
  }
}

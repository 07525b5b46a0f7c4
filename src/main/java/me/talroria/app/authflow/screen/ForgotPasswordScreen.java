/*
 * Implements the password-reset screen. onLoad sets an action bar title and puts the view into
 * email-entry mode. handleNextClicked trims the typed text and shows a toast if it is blank;
 * otherwise it hides the keyboard and asks DataManager for a reset. A successful reply shows a
 * confirmation and pops back through the auth flow's Flow. A failed reply shows the server's
 * message when one is present, otherwise a generic retry toast, which is also shown for a thrown
 * error.
 */
package me.talroria.app.authflow.screen;

import android.content.res.Resources;
import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.errors.ResponseWrapper;

import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.authflow.view.ForgotPasswordView;

import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.auth_forgot_password_layout)
public class ForgotPasswordScreen extends DefaultScopeNameBlueprintScreen {

  /**
   * Supplies this screen's module, which adds ForgotPasswordView injection under AuthFlowScreen's
   * module.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      injects = ForgotPasswordView.class,
      addsTo = AuthFlowScreen.Module.class
  )
  @Singleton
  public class Module {

  }

  /**
   * The presenter keeps DataManager and the auth presenter for reset requests and navigation, and
   * the UI helpers for feedback.
   */
  @Singleton
  public static class Presenter extends ViewPresenter<ForgotPasswordView> {

    private final DataManager dataManager;
    private final me.talroria.app.authflow.screen.AuthFlowScreen.Presenter authFlowScreenPresenter;
    private final ActionBarHelper actionBarHelper;
    private final Resources resources;
    private final ToastUtil toastUtil;
    private final KeyboardUtils keyboardUtils;

    @Inject public Presenter(
        DataManager dataManager,
        me.talroria.app.authflow.screen.AuthFlowScreen.Presenter authFlowScreenPresenter,
        ActionBarHelper actionBarHelper,
        Resources resources,
        ToastUtil toastUtil,
        KeyboardUtils keyboardUtils
    ) {
      this.dataManager = dataManager;
      this.authFlowScreenPresenter = authFlowScreenPresenter;
      this.actionBarHelper = actionBarHelper;
      this.resources = resources;
      this.toastUtil = toastUtil;
      this.keyboardUtils = keyboardUtils;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      // The superclass runs first, then getView below returns the view this presenter has just
      // taken.
      super.onLoad(savedInstanceState);

      actionBarHelper.setupActionBarWithTitleOnly(
          resources.getString(R.string.auth_log_in_title),
          R.color.auth_sign_up_title_color,
          R.color.auth_sign_up_title_background);

      // Switches the shared view layout into its email-entry state before the user types.
      getView().updateForEmailInput();
    }

    public void handleNextClicked(String input) {
      // Trimming first means whitespace-only input, such as "   ", becomes "" and takes the blank
      // branch instead of being sent.
      input = input.trim();
      if (Strings.isNullOrEmpty(input)) {
        toastUtil.showShortToastInternal("You do have to enter some text...");
      } else {
        // Hides the keyboard from the input field before the request starts, so the result toast
        // is not covered.
        keyboardUtils.hideKeyboard(getView().getInputText());
        // The first callback receives a completed response, whether successful or not, and the
        // second receives any Throwable raised by the request.
        dataManager.requestPasswordReset(
            input,
            new Action1<ResponseWrapper>() {
              @Override public void call(ResponseWrapper responseWrapper) {
                if (responseWrapper.isSuccessful) {
                  toastUtil.showShortToastInternal("Check your inbox for a password reset email.");
                  // goBack on the auth presenter's Flow pops this screen, returning to the screen
                  // that pushed it.
                  authFlowScreenPresenter.getFlow().goBack();
                } else {
                  // Each link of errorReply.error.message is checked in turn, so a partial error
                  // body falls back to the generic toast instead of throwing.
                  if (responseWrapper.errorReply != null
                      && responseWrapper.errorReply.error != null
                      && responseWrapper.errorReply.error.message != null) {
                    toastUtil.showShortToastInternal(responseWrapper.errorReply.error.message);
                  } else {
                    toastUtil.showShortToastInternal("Reset request failed. Try again.");
                  }
                }
              }
            },
            new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                // A thrown error gets the same generic text as a failed reply without a message.
                toastUtil.showShortToastInternal("Reset request failed. Try again.");
              }
            });
      }
    }
  }
}

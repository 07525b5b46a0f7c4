/*
 * Implements the log-in screen. onLoad sets the action bar title. handleLogInButtonClicked sends
 * the credentials to DataManager only when both are non-empty. A successful reply records that a
 * profile exists and replaces the top-level flow with the main flow. A failed reply shows the
 * server's message or a generic toast. handleForgotPassword pushes the reset screen onto the auth
 * flow. Navigation goes through the two shared presenters, which differ in scope: the top-level
 * one for leaving the auth flow, the auth one for moving within it.
 */
package me.talroria.app.authflow.screen;

import android.os.Bundle;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.ProfileCreated;

import com.seltefen.urchin.util.Strings;
import com.seltefen.urchin.util.ToastUtil;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.authflow.view.LogInView;
import me.talroria.app.mainflow.screen.MainFlowScreen;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.ViewPresenter;

import rx.functions.Action1;

@Layout(R.layout.auth_log_in_layout)
public class LogInScreen extends DefaultScopeNameBlueprintScreen {

  /**
   * Supplies this screen's module, which adds LogInView injection under AuthFlowScreen's module.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      injects = LogInView.class,
      addsTo = AuthFlowScreen.Module.class
  )
  public class Module {

  }

  @Singleton
  public static class Presenter extends ViewPresenter<LogInView> {

    /**
     * These are held for later callbacks: DataManager sends the request, and the two presenters
     * give access to the Flow for each level.
     */
    private final DataManager dataManager;
    private final me.talroria.app.topflow.screen.TopFlowScreen.Presenter topFlowScreenPresenter;
    private final AuthFlowScreen.Presenter authFlowScreenPresenter;
    private final ActionBarHelper actionBarHelper;
    private final ToastUtil toastUtil;
    private final BooleanLocalSetting profileCreated;

    @Inject public Presenter(
        DataManager dataManager,
        TopFlowScreen.Presenter topFlowScreenPresenter,
        AuthFlowScreen.Presenter authFlowScreenPresenter,
        ActionBarHelper actionBarHelper,
        ToastUtil toastUtil,
        @ProfileCreated BooleanLocalSetting profileCreated
    ) {
      this.dataManager = dataManager;
      this.topFlowScreenPresenter = topFlowScreenPresenter;
      this.authFlowScreenPresenter = authFlowScreenPresenter;
      this.actionBarHelper = actionBarHelper;
      this.toastUtil = toastUtil;
      this.profileCreated = profileCreated;
    }

    @Override protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      // The title string is read from the view's Resources, so this call needs the view that
      // onLoad has just received.
      actionBarHelper.setupActionBarWithTitleOnly(
          getView().getResources().getString(R.string.auth_log_in_title),
          R.color.auth_sign_up_title_color,
          R.color.auth_log_in_title_background);
    }

    public boolean handleLogInButtonClicked(String email, String password) {
      boolean returnValue = true;
      if (!(Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(password))) {
        dataManager.logInUser(
            email,
            password,
            new Action1<ResponseWrapper>() {
              @Override public void call(ResponseWrapper responseWrapper) {
                if (responseWrapper.isSuccessful) {
                  // The setting is stored before navigating, so the main flow can already read it
                  // as true.
                  profileCreated.set(true);
                  // replaceTo on the top-level Flow swaps out the whole auth flow for
                  // MainFlowScreen, unlike goTo or goBack on the auth presenter's own Flow.
                  topFlowScreenPresenter.getFlow()
                      .replaceTo(new MainFlowScreen());
                } else if (responseWrapper.errorReply != null
                    && responseWrapper.errorReply.error != null
                    && responseWrapper.errorReply.error.message != null) {
                  // The server-supplied message is shown only when every link of the chain is
                  // non-null. Otherwise the generic toast below is shown.
                  toastUtil.showShortToastInternal(responseWrapper.errorReply.error.message);
                } else {
                  toastUtil.showShortToastInternal("Log in failed. Try again.");
                }
              }
            },
            new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                // A thrown error shows the same generic text as a failed reply that has no
                // message.
                toastUtil.showShortToastInternal("Log in failed. Try again.");
              }
            });
      } else {
        returnValue = false;
      }

      return returnValue;
    }

    public void handleForgotPassword() {
      // Pushes onto the auth flow rather than the top-level one, so goBack on the reset screen
      // returns here.
      authFlowScreenPresenter.getFlow().goTo(new ForgotPasswordScreen());
    }
  }
}

/*
 * Declares the screen that hosts the sign-in flow: its layout, a Dagger module that adds
 * AuthFlowView injection to the top-level graph, and a singleton presenter owning a nested Flow
 * whose first screen is WelcomeScreen.
 */
package me.talroria.app.authflow.screen;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;

import flow.Layout;
import flow.Parcer;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.authflow.view.AuthFlowView;
import me.talroria.app.mainflow.view.mortar.FlowOwner;
import me.talroria.app.topflow.screen.TopFlowScreen;

import mortar.Blueprint;

@Layout(R.layout.auth_flow_layout)
public class AuthFlowScreen extends DefaultScopeNameBlueprintScreen {

  /**
   * Returns a new empty module each time, which only tells Dagger which view this scope injects.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      injects = AuthFlowView.class,
      addsTo = TopFlowScreen.Module.class,
      library = true
  )
  @Singleton
  public static class Module {

  }

  @Singleton public static class Presenter extends FlowOwner<Blueprint, AuthFlowView> {

    @Inject public Presenter(
        Parcer<Object> parcer
    ) {
      super(parcer);
    }

    /**
     * Supplies the screen that FlowOwner starts the nested flow on.
     */
    @Override protected Blueprint getFirstScreen() {
      return new WelcomeScreen();
    }
  }
}

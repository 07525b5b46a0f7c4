/*
 * Declares a screen that inflates good_bye_beta_layout and takes its Mortar scope naming from
 * DefaultScopeNameBlueprintScreen. Its empty module adds to MainFlowScreen's graph so that
 * GoodByeBetaView can be injected, and its presenter keeps no state.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.mortar.DefaultScopeNameBlueprintScreen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.GoodByeBetaView;

import mortar.ViewPresenter;

@Layout(R.layout.good_bye_beta_layout)
public class GoodByeBetaScreen extends DefaultScopeNameBlueprintScreen {
  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      addsTo = MainFlowScreen.Module.class,
      injects = GoodByeBetaView.class
  )
  @Singleton
  public static class Module {

  }

  @Singleton
  public static class Presenter extends ViewPresenter<GoodByeBetaView> {

    @Inject
    public Presenter() {
    }
  }
}

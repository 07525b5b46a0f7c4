/*
 * Declares a screen that inflates black_screen_layout and names its Mortar scope after the class.
 * It supplies an empty module that adds to MainFlowScreen's graph so that BlankView can be
 * injected, along with a presenter that holds no state.
 */
package me.talroria.app.mainflow.screen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.mainflow.view.BlankView;

import mortar.Blueprint;
import mortar.ViewPresenter;

@Layout(R.layout.black_screen_layout)
public class BlankScreen implements Blueprint {

  @Override
  public String getMortarScopeName() {
    return BlankScreen.class.getSimpleName();
  }

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  @dagger.Module(
      addsTo = MainFlowScreen.Module.class,
      injects = BlankView.class
  )
  @Singleton
  public static class Module {

  }

  @Singleton
  public static class Presenter extends ViewPresenter<BlankView> {

    @Inject
    public Presenter() {

    }
  }
}

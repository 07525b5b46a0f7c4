package me.talroria.app.authflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Module} instances in the
 * me.talroria.app.authflow.screen.AuthFlowScreen$ scope. Used internally by
 * Dagger to service injection requests.
 * 
 */
public final class AuthFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<AuthFlowScreen.Module> {
  /**
   * The "members/" prefix means the view only has its fields injected. It is never constructed
   * through this module.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.authflow.view.AuthFlowView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  
  public AuthFlowScreen$Module$$ModuleAdapter() {
    // These flags mirror the annotation. Complete means every dependency must resolve in this
    // graph or its parents. Library means unused bindings are tolerated.
    super(me.talroria.app.authflow.screen.AuthFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }
  
  @Override
  public me.talroria.app.authflow.screen.AuthFlowScreen.Module newModule() {
    return new AuthFlowScreen.Module();
  }

}

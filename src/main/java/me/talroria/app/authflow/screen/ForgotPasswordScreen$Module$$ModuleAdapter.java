package me.talroria.app.authflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Module} instances in the
 * me.talroria.app.authflow.screen.ForgotPasswordScreen$ scope. Used internally by
 * Dagger to service injection requests.
 * 
 */
public final class ForgotPasswordScreen$Module$$ModuleAdapter extends ModuleAdapter<ForgotPasswordScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.authflow.view.ForgotPasswordView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  
  public ForgotPasswordScreen$Module$$ModuleAdapter() {
    // Complete means the view's dependencies must resolve against this graph plus the auth flow
    // graph it extends.
    super(me.talroria.app.authflow.screen.ForgotPasswordScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }
  
}

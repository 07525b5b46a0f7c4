package me.talroria.app.authflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Module} instances in the
 * me.talroria.app.authflow.screen.LogInScreen$ scope. Used internally by
 * Dagger to service injection requests.
 * 
 */
public final class LogInScreen$Module$$ModuleAdapter extends ModuleAdapter<LogInScreen.Module> {
  /**
   * The log-in view only has its fields injected through this module; it is never constructed
   * here.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.authflow.view.LogInView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  
  public LogInScreen$Module$$ModuleAdapter() {
    // Complete means the view's dependencies must resolve against the auth flow graph this module
    // extends.
    super(me.talroria.app.authflow.screen.LogInScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }
  
}

/*
 * Registers LogOutScreen.Module with Dagger 1. It lists LogOutView as the only members-injection
 * entry point, includes no modules and builds the module in newModule.
 */
package me.talroria.app.topflow.screen;

import dagger.internal.ModuleAdapter;

public final class LogOutScreen$Module$$ModuleAdapter extends ModuleAdapter<LogOutScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.topflow.view.LogOutView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LogOutScreen$Module$$ModuleAdapter() {
    // Library is false here, so unused bindings are reported.
    super(LogOutScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public LogOutScreen.Module newModule() {
    return new LogOutScreen.Module();
  }
}

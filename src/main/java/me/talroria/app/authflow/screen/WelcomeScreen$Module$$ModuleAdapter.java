/*
 * Registers WelcomeScreen's empty module, which only declares that WelcomeView can be injected and
 * contributes no bindings; newModule lets the graph create the module itself.
 */
package me.talroria.app.authflow.screen;

import dagger.internal.ModuleAdapter;

public final class WelcomeScreen$Module$$ModuleAdapter extends ModuleAdapter<WelcomeScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.authflow.view.WelcomeView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public WelcomeScreen$Module$$ModuleAdapter() {
    super(WelcomeScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public WelcomeScreen.Module newModule() {
    return new WelcomeScreen.Module();
  }
}

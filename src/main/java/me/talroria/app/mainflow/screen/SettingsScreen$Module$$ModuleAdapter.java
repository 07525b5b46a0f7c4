/*
 * Describes the settings screen's Dagger module to the Dagger 1 runtime. It names SettingsView as
 * the one type whose members the module may inject, declares no static injections or includes, and
 * creates module instances with the no-argument constructor.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@code SettingsScreen.Module}.
 */
public final class SettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<SettingsScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.SettingsView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsScreen$Module$$ModuleAdapter() {
    super(me.talroria.app.mainflow.screen.SettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  @Override
  public SettingsScreen.Module newModule() {
    return new me.talroria.app.mainflow.screen.SettingsScreen.Module();
  }
}

/*
 * Describes GoodByeBetaScreen.Module to Dagger's runtime: GoodByeBetaView is its one injection
 * entry point, it has no static injections or included modules, and newModule creates the module
 * on request.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.ModuleAdapter;

public final class GoodByeBetaScreen$Module$$ModuleAdapter extends ModuleAdapter<GoodByeBetaScreen.Module> {
  private static final java.lang.String[] INJECTS = { "members/me.talroria.app.mainflow.view.GoodByeBetaView" };
  private static final java.lang.Class<?>[] STATIC_INJECTIONS = { };
  private static final java.lang.Class<?>[] INCLUDES = { };

  public GoodByeBetaScreen$Module$$ModuleAdapter() {
    // The flags mean the module does not override bindings, is complete, and is not a library.
    super(GoodByeBetaScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public GoodByeBetaScreen.Module newModule() {
    return new GoodByeBetaScreen.Module();
  }
}

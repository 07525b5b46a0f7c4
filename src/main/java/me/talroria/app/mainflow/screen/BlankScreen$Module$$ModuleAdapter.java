/*
 * Describes BlankScreen.Module to Dagger's runtime: BlankView is its only members-injection entry
 * point, it has no static injections or included modules, and newModule creates a fresh instance
 * on request.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.ModuleAdapter;

public final class BlankScreen$Module$$ModuleAdapter extends ModuleAdapter<BlankScreen.Module> {
  private static final java.lang.String[] INJECTS = { "members/me.talroria.app.mainflow.view.BlankView" };
  private static final java.lang.Class<?>[] STATIC_INJECTIONS = { };
  private static final java.lang.Class<?>[] INCLUDES = { };

  public BlankScreen$Module$$ModuleAdapter() {
    // The three flags say the module does not override bindings, is complete, and is not a
    // library.
    super(BlankScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public BlankScreen.Module newModule() {
    return new BlankScreen.Module();
  }
}

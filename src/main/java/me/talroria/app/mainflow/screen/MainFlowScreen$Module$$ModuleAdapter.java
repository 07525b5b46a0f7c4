/*
 * Describes MainFlowScreen.Module to Dagger's runtime. It lists the four view classes the module
 * may inject under "members/" keys, declares no static injections and no included modules, and
 * builds a new Module whenever one is requested.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.ModuleAdapter;

public final class MainFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<MainFlowScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.MainFlowView", "members/me.talroria.app.mainflow.view.helpers.ProfileOverlayDrawable", "members/co.renmenex.widget.SearchBarView", "members/me.talroria.app.mainflow.view.FindFriendsBannerView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MainFlowScreen$Module$$ModuleAdapter() {
    super(MainFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public MainFlowScreen.Module newModule() {
    return new MainFlowScreen.Module();
  }
}

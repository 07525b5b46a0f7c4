/*
 * Dagger module adapter for TumblrConnectScreen.Module, declaring TumblrConnectView as its single
 * members-injection key, with no static injections and no included modules.
 */
package me.talroria.app.composeflow.screen;

import dagger.internal.ModuleAdapter;

public final class TumblrConnectScreen$Module$$ModuleAdapter extends ModuleAdapter<TumblrConnectScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.TumblrConnectView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public TumblrConnectScreen$Module$$ModuleAdapter() {
    super(TumblrConnectScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}

package me.talroria.app.composeflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * This class is not public API. It is meant to only be used via generated
 * code, appearing public only so that generated code can access it.
 */
public final class LocationSearchScreen$Module$$ModuleAdapter extends ModuleAdapter<LocationSearchScreen.Module> {
  /**
   * Only LocationSearchView gets member injection. This module declares no static injections and
   * includes no other modules.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.LocationSearchView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LocationSearchScreen$Module$$ModuleAdapter() {
    // No overrides, complete, not a library. These match the dagger.Module annotation's defaults.
    super(LocationSearchScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES,
        true /*complete*/, false /*library*/);
  }
}

package me.talroria.app.composeflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Module}s with no overrides and no default instantiation hook.
 */
public final class LinkChooserScreen$Module$$ModuleAdapter extends ModuleAdapter<LinkChooserScreen.Module> {
  /**
   * Only LinkChooserView may be injected through this module. There are no static injections or
   * included modules, and the module is marked complete.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.LinkChooserView" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LinkChooserScreen$Module$$ModuleAdapter() {
    super(LinkChooserScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, false /*library*/);
  }
}

/*
 * Dagger adapter describing RefinePostScreen.Module: the members-injection keys it serves, with no
 * static injections and no included modules.
 */
package me.talroria.app.composeflow.screen;

import dagger.internal.ModuleAdapter;

public final class RefinePostScreen$Module$$ModuleAdapter extends ModuleAdapter<RefinePostScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.RefinePostView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public RefinePostScreen$Module$$ModuleAdapter() {
    // The flags after the arrays mean overrides false, complete true and library false.
    super(RefinePostScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}

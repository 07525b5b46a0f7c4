/*
 * Describes to Dagger the module that SuggestedUserScreen contributes. It lists SuggestedUserView
 * as its one members-injection entry point and has no static injections or included modules. It is
 * marked complete, not overriding and not a library.
 */
package me.talroria.app.followflow.screen;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link me.talroria.app.followflow.screen.SuggestedUserScreen.Module}.
 */
public final class SuggestedUserScreen$Module$$ModuleAdapter extends ModuleAdapter<SuggestedUserScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.followflow.view.SuggestedUserView", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public SuggestedUserScreen$Module$$ModuleAdapter() {
    super(SuggestedUserScreen.Module.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }
}

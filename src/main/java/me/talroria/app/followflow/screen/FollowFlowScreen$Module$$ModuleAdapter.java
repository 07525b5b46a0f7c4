/*
 * Adapts FollowFlowScreen.Module for Dagger 1. It declares that the module injects FollowFlowView,
 * has no static injections or includes, and contributes one binding. That binding is the Boolean
 * qualified by @Named("isInSignUpFlow"), whose value comes from the module's
 * providesIsInSignupFlow.
 */
package me.talroria.app.followflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for FollowFlowScreen.Module.
 */
public final class FollowFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<FollowFlowScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.followflow.view.FollowFlowView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FollowFlowScreen$Module$$ModuleAdapter() {
    // The library flag matches library = true on the module annotation, so bindings the graph
    // never uses are not reported.
    super(FollowFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, FollowFlowScreen.Module module) {
    // The key must spell the qualifier exactly as the @Named annotation at the injection site,
    // including the capital U in isInSignUpFlow.
    map.contributeProvidesBinding("@javax.inject.Named(value=isInSignUpFlow)/java.lang.Boolean", new ProvidesIsInSignupFlowProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} for FollowFlowScreen.Module#providesIsInSignupFlow().
   */
  public static final class ProvidesIsInSignupFlowProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final FollowFlowScreen.Module module;

    public ProvidesIsInSignupFlowProvidesAdapter(FollowFlowScreen.Module module) {
      super("@javax.inject.Named(value=isInSignUpFlow)/java.lang.Boolean", false, "me.talroria.app.followflow.screen.FollowFlowScreen.Module", "providesIsInSignupFlow");
      this.module = module;
      // Marks this single binding as library too, consistent with the module flag.
      setLibrary(true);
    }

    @Override
    public Boolean get() {
      // The module is called on every get with no caching here. The value is whatever the owning
      // screen's isInSignUpFlow field holds at that moment.
      return module.providesIsInSignupFlow();
    }
  }
}

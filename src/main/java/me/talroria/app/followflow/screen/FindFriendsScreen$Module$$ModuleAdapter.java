/*
 * Supplies Dagger with the single binding that FindFriendsScreen.Module contributes. The
 * FindFriendsScreenState key is served by calling the module's provider method on the module
 * instance handed to getBindings. INJECTS names the three view classes this module may
 * field-inject, and no includes or static injections are declared.
 */
package me.talroria.app.followflow.screen;

import co.renmenex.taco.state.FindFriendsScreenState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FindFriendsScreen$Module$$ModuleAdapter extends ModuleAdapter<FindFriendsScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.followflow.view.FindFriendsView", "members/me.talroria.app.followflow.view.helpers.ServerContactItemView", "members/me.talroria.app.followflow.view.helpers.FollowTitleItemView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FindFriendsScreen$Module$$ModuleAdapter() {
    // The three booleans in order mark the module as not overriding other bindings, complete
    // (every dependency resolvable in the graph it joins) and not a library module.
    super(FindFriendsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, FindFriendsScreen.Module module) {
    map.contributeProvidesBinding("co.renmenex.taco.state.FindFriendsScreenState", new ProvidesFindFriendsScreenStateProvidesAdapter(module));
  }

  /**
   * A {@code Binding<FindFriendsScreenState>} implementation which satisfies
   * a Dagger binding by invoking the provider method
   * {@link me.talroria.app.followflow.screen.FindFriendsScreen.Module#providesFindFriendsScreenState()}
   * with {@code module}.
   */
  public static final class ProvidesFindFriendsScreenStateProvidesAdapter extends ProvidesBinding<FindFriendsScreenState>
      implements Provider<FindFriendsScreenState> {
    private final FindFriendsScreen.Module module;

    public ProvidesFindFriendsScreenStateProvidesAdapter(FindFriendsScreen.Module module) {
      // This key must equal the one the presenter adapter requests for its state dependency, or
      // linking fails. The false marks the binding as not a singleton, yet each call still yields
      // the screen's one state object because the provider method returns a field.
      super("co.renmenex.taco.state.FindFriendsScreenState", false, "me.talroria.app.followflow.screen.FindFriendsScreen.Module", "providesFindFriendsScreenState");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public FindFriendsScreenState get() {
      return module.providesFindFriendsScreenState();
    }
  }
}

/*
 * Registers with Dagger the one provider declared by UserListScreen.Module, so the graph can
 * supply UserListState. The constructor passes the superclass the module class, the three view
 * classes it may inject into, and flags marking it non-overriding, complete and not a library.
 * getBindings then adds a single binding keyed by the UserListState class name, whose get() calls
 * the module instance it was given.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link me.talroria.app.mainflow.screen.UserListScreen$Module}.
 */
public final class UserListScreen$Module$$ModuleAdapter extends ModuleAdapter<me.talroria.app.mainflow.screen.UserListScreen.Module> {
  /**
   * Keys prefixed "members/" ask for field injection of these views, matching the injects list on
   * the module annotation.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.UserListView", "members/me.talroria.app.mainflow.view.helpers.UserListItemView", "members/me.talroria.app.mainflow.view.helpers.LoadMoreListItemView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserListScreen$Module$$ModuleAdapter() {
    super(me.talroria.app.mainflow.screen.UserListScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map,
      me.talroria.app.mainflow.screen.UserListScreen.Module module) {
    map.contributeProvidesBinding("co.renmenex.taco.state.UserListState", new ProvidesUserListStateProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesUserListStateProvidesAdapter extends ProvidesBinding<co.renmenex.taco.state.UserListState>
      implements Provider<co.renmenex.taco.state.UserListState> {
    private final me.talroria.app.mainflow.screen.UserListScreen.Module module;

    public ProvidesUserListStateProvidesAdapter(me.talroria.app.mainflow.screen.UserListScreen.Module module) {
      // The false argument makes this binding non-singleton, so every lookup calls
      // providesUserListState again; that method returns the screen's field each time.
      super("co.renmenex.taco.state.UserListState", false, "me.talroria.app.mainflow.screen.UserListScreen.Module", "providesUserListState");
      this.module = module;
      setLibrary(false);
    }

    @Override public co.renmenex.taco.state.UserListState get() {
      return module.providesUserListState();
    }
  }
}

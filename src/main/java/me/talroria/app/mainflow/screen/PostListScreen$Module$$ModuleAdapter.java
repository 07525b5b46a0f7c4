/*
 * Registers the single PostListState binding that PostListScreen.Module contributes to the object
 * graph, and lists the view classes whose fields that graph may inject. The adapter's superclass
 * receives the module class, the inject list and the module flags. getBindings then adds one
 * provider keyed by the PostListState class name. That provider forwards every get() to the module
 * instance it was built with, so whatever the module returns is what dependents such as the
 * presenter receive.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.model.PostListState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link PostListScreen.Module}.
 */
public final class PostListScreen$Module$$ModuleAdapter extends ModuleAdapter<PostListScreen.Module> {
  /**
   * Each "members/" key names a class whose fields can be injected from this module's graph; the
   * entries mirror the injects list on PostListScreen.Module and must change with it.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.PostListView", "members/me.talroria.app.mainflow.view.helpers.FloatingMainMenu", "members/me.talroria.app.mainflow.view.helpers.FindFriendsEmptyListItemView", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaLargeView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView", "members/me.talroria.app.mainflow.view.helpers.ProfileFeedImageView", "members/me.talroria.app.mainflow.view.helpers.ProfileBioPostsView", "members/me.talroria.app.mainflow.view.helpers.ProfileStatsView", "members/me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView", "members/me.talroria.app.mainflow.view.helpers.PostItemWithBioView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayBioView", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PostListScreen$Module$$ModuleAdapter() {
    // After the empty static-injection and include arrays come three flags, false, true and false,
    // which leave overrides, complete and library at the defaults the module annotation also
    // leaves untouched.
    super(PostListScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, PostListScreen.Module module) {
    // The string key must equal the fully qualified PostListState name, because that is how
    // dependents such as the presenter adapter request it from the linker.
    map.contributeProvidesBinding("co.renmenex.taco.model.PostListState", new ProvidesPostListStateProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated {@code Binding} for {@link PostListState}.
   */
  public static final class ProvidesPostListStateProvidesAdapter extends ProvidesBinding<PostListState> implements Provider<PostListState> {
    /**
     * The module instance whose providesPostListState is called; it is captured once at
     * construction, so every get() reads the same screen's state.
     */
    private final PostListScreen.Module module;

    public ProvidesPostListStateProvidesAdapter(PostListScreen.Module module) {
      // The false flag means this binding does not cache its result; repeated get() calls still
      // yield one shared object because the module method returns a field rather than building a
      // new state.
      super("co.renmenex.taco.model.PostListState", false, "me.talroria.app.mainflow.screen.PostListScreen.Module", "providesPostListState");
      this.module = module;
      setLibrary(false);
    }

    @Override public PostListState get() {
      // Delegates to the module on each call, handing out the enclosing screen's PostListState
      // object itself.
      return module.providesPostListState();
    }
  }
}

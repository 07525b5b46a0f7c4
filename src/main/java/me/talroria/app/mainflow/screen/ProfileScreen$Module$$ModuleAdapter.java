/*
 * Registers how ProfileScreen's module supplies a UserId and a PostId to the object graph, and
 * which view classes that module may inject. The constructor hands the module class and its
 * injectable keys to the base ModuleAdapter. getBindings adds one binding per provided type, and
 * each binding's get() forwards to the matching method on the module instance passed in.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.UserId;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ProfileScreen$Module$$ModuleAdapter extends ModuleAdapter<ProfileScreen.Module> {
  /**
   * Keys prefixed with members/ ask for field injection of each listed view class; they mirror the
   * injects list on ProfileScreen.Module.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.ProfileView", "members/me.talroria.app.mainflow.view.helpers.ProfileBioPostsView", "members/me.talroria.app.mainflow.view.helpers.ProfileStatsView", "members/me.talroria.app.composeflow.view.helpers.TwoColumnPostRecentItemView", "members/me.talroria.app.mainflow.view.helpers.PostItemWithBioView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayBioView", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedSmallView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView", };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
      
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
      
  };

  public ProfileScreen$Module$$ModuleAdapter() {
    super(ProfileScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  public void getBindings(BindingsGroup map, ProfileScreen.Module module) {
    // Bindings are keyed by the fully qualified type name, so any request for UserId or PostId in
    // this graph resolves to these two adapters.
    map.contributeProvidesBinding("co.renmenex.taco.model.UserId", new ProvidesUserIdProvidesAdapter(module));
    map.contributeProvidesBinding("co.renmenex.taco.model.PostId", new ProvidesBioPostIdProvidesAdapter(module));
  }

  public static final class ProvidesBioPostIdProvidesAdapter extends ProvidesBinding<PostId>
      implements Provider<PostId> {
    private final ProfileScreen.Module module;

    public ProvidesBioPostIdProvidesAdapter(ProfileScreen.Module module) {
      super("co.renmenex.taco.model.PostId", false, "me.talroria.app.mainflow.screen.ProfileScreen.Module", "providesBioPostId");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Nothing is cached here; every call reads the module's current bioPostId, which is null when
     * the screen was built without one.
     */
    @Override public PostId get() {
      return module.providesBioPostId();
    }
  }

  public static final class ProvidesUserIdProvidesAdapter extends ProvidesBinding<UserId>
      implements Provider<UserId> {
    private final ProfileScreen.Module module;

    public ProvidesUserIdProvidesAdapter(ProfileScreen.Module module) {
      super("co.renmenex.taco.model.UserId", false, "me.talroria.app.mainflow.screen.ProfileScreen.Module", "providesUserId");
      this.module = module;
      setLibrary(false);
    }

    @Override public UserId get() {
      return module.providesUserId();
    }
  }
}

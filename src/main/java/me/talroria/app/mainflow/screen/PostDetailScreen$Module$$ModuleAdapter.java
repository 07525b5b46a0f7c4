/*
 * Registers the two values that PostDetailScreen.Module provides with Dagger 1's object graph,
 * without reflection. getBindings adds one ProvidesBinding per provides method, each keyed by a
 * string: the plain type name for the Post, and the @Named qualifier followed by the boxed type
 * for the flag. Each binding holds the module instance and calls the matching provides method on
 * get(), so the values come from whichever screen built that module.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.model.Post;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PostDetailScreen$Module$$ModuleAdapter extends ModuleAdapter<PostDetailScreen.Module> {
  /**
   * Members-injection keys, the "members/" prefix plus a class name, for the classes listed in the
   * module's injects attribute, in the same order.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.mainflow.view.PostDetailView", "members/me.talroria.app.composeflow.view.helpers.CommentView", "members/me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView", "members/me.talroria.app.composeflow.view.helpers.ResponseTextWithArrowItemView", "members/me.talroria.app.mainflow.view.helpers.ProfileFeedImageView", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaLargeView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedLargeView", "members/me.talroria.app.composeflow.view.helpers.TwoColumnPostFeedItemView", "members/me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaSmallView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView",  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PostDetailScreen$Module$$ModuleAdapter() {
    super(PostDetailScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, PostDetailScreen.Module module) {
    // These keys must match exactly the strings requested in the presenter's inject adapter; the
    // qualified key pairs the annotation text with the boxed type.
    map.contributeProvidesBinding("co.renmenex.taco.model.Post", new ProvidesPostProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=inheritActionBarBackground)/java.lang.Boolean", new ProvidesInheritActionBarBackgroundProvidesAdapter(module));
  }

  public static final class ProvidesPostProvidesAdapter extends ProvidesBinding<Post> implements Provider<Post> {
    private final PostDetailScreen.Module module;

    public ProvidesPostProvidesAdapter(PostDetailScreen.Module module) {
      // Arguments are the provided key, a false singleton flag, and the module class and method
      // names that describe where the binding comes from.
      super("co.renmenex.taco.model.Post", false, "me.talroria.app.mainflow.screen.PostDetailScreen.Module", "providesPost");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Calls the module on every request; the binding is not marked singleton, so nothing is cached
     * here.
     */
    @Override public Post get() {
      return module.providesPost();
    }
  }

  public static final class ProvidesInheritActionBarBackgroundProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final PostDetailScreen.Module module;

    public ProvidesInheritActionBarBackgroundProvidesAdapter(PostDetailScreen.Module module) {
      super("@javax.inject.Named(value=inheritActionBarBackground)/java.lang.Boolean", false, "me.talroria.app.mainflow.screen.PostDetailScreen.Module", "providesInheritActionBarBackground");
      this.module = module;
      setLibrary(false);
    }

    @Override public Boolean get() {
      return module.providesInheritActionBarBackground();
    }
  }
}

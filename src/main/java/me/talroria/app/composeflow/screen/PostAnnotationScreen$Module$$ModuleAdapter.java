/*
 * Exposes the PostAnnotationScreen module to Dagger's runtime. The adapter names the two views the
 * module may field-inject, and when the graph asks for bindings it contributes a single provider.
 * That provider serves the named Boolean by calling the module's method on each request.
 */
package me.talroria.app.composeflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PostAnnotationScreen$Module$$ModuleAdapter extends ModuleAdapter<PostAnnotationScreen.Module> {
  /**
   * Keys prefixed "members/" request field injection of those two views, not their construction.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.PostAnnotationView", "members/me.talroria.app.mainflow.view.helpers.PostTextOverlayFeedSmallView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PostAnnotationScreen$Module$$ModuleAdapter() {
    super(PostAnnotationScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, PostAnnotationScreen.Module module) {
    // This key string must match, character for character, the key the presenter's adapter
    // requests; otherwise the named Boolean cannot be resolved.
    map.contributeProvidesBinding("@javax.inject.Named(value=isInFacebookPublishConnect)/java.lang.Boolean", new ProvidesIsInFacebookPublishConnectProvidesAdapter(module));
  }

  public static final class ProvidesIsInFacebookPublishConnectProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final PostAnnotationScreen.Module module;

    public ProvidesIsInFacebookPublishConnectProvidesAdapter(PostAnnotationScreen.Module module) {
      super("@javax.inject.Named(value=isInFacebookPublishConnect)/java.lang.Boolean", false, "me.talroria.app.composeflow.screen.PostAnnotationScreen.Module", "providesIsInFacebookPublishConnect");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Boolean get() {
      // Delegates on every get() with no caching, so each consumer sees the module's flag as it
      // stands when it is injected.
      return module.providesIsInFacebookPublishConnect();
    }
  }
}

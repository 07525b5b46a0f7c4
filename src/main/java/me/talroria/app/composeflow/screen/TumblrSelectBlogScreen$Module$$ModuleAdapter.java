/*
 * Registers the one @Provides binding of TumblrSelectBlogScreen.Module with the Dagger object
 * graph. The constructor call declares the types this module may inject. getBindings then adds one
 * provider, keyed by the Named blogNames list, which resolves by calling providesBlogNames on the
 * module instance it is given.
 */
package me.talroria.app.composeflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link TumblrSelectBlogScreen.Module}.
 */
public final class TumblrSelectBlogScreen$Module$$ModuleAdapter extends ModuleAdapter<TumblrSelectBlogScreen.Module> {
  /**
   * The members/ prefix marks a members-injection key, so this entry lists TumblrSelectBlogView as
   * a type the module can inject.
   */
  private static final String[] INJECTS = {
      "members/me.talroria.app.composeflow.view.TumblrSelectBlogView",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public TumblrSelectBlogScreen$Module$$ModuleAdapter() {
    super(TumblrSelectBlogScreen.Module.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, TumblrSelectBlogScreen.Module module) {
    // This key must match, character for character, the key the Presenter adapter requests for its
    // blogNames argument, or the linker cannot connect the two.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=blogNames)/java.util.List<java.lang.String>",
        new ProvidesBlogNamesProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link TumblrSelectBlogScreen.Module#providesBlogNames}.
   */
  public static final class ProvidesBlogNamesProvidesAdapter extends ProvidesBinding<List<String>> implements Provider<List<String>> {
    private final TumblrSelectBlogScreen.Module module;

    public ProvidesBlogNamesProvidesAdapter(TumblrSelectBlogScreen.Module module) {
      super("@javax.inject.Named(value=blogNames)/java.util.List<java.lang.String>", false, "me.talroria.app.composeflow.screen.TumblrSelectBlogScreen.Module", "providesBlogNames");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public List<String> get() {
      // Calls through to the module on every get and caches nothing here, because the binding was
      // constructed with its singleton flag set to false.
      return module.providesBlogNames();
    }
  }
}

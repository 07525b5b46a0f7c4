/*
 * Registers LoadingScreen.Module's three named String providers with Dagger. getBindings adds one
 * adapter per key. Each adapter holds the module instance it was given and calls the matching
 * provider method on every get, so the values come from the LoadingScreen that built the module.
 * These are the same keys that LoadingScreen.Presenter's adapter requests.
 */
package me.talroria.app.mainflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class LoadingScreen$Module$$ModuleAdapter extends ModuleAdapter<LoadingScreen.Module> {
  private static final java.lang.String[] INJECTS = { "members/me.talroria.app.mainflow.view.LoadingView" };
  private static final java.lang.Class<?>[] STATIC_INJECTIONS = { };
  private static final java.lang.Class<?>[] INCLUDES = { };

  public LoadingScreen$Module$$ModuleAdapter() {
    // The flags mean no overrides, complete, and not a library, and INJECTS makes LoadingView the
    // module's entry point.
    super(LoadingScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, LoadingScreen.Module module) {
    // Each key must match, character for character, the string the presenter adapter requests. On
    // a mismatch the linker cannot find the presenter's named dependency.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=postHash)/java.lang.String", new ProvidesPostHashProvidesAdapter(module));
    bindings.contributeProvidesBinding("@javax.inject.Named(value=userHash)/java.lang.String", new ProvidesUserHashProvidesAdapter(module));
    bindings.contributeProvidesBinding("@javax.inject.Named(value=displayName)/java.lang.String", new ProvideDisplayNameProvidesAdapter(module));
  }

  /**
   * A {@code Binding<String>} which implements
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module Me.Talroria.App.mainflow.screen.LoadingScreen.Module}'s
   * method
   *
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module#provideDisplayName() provideDisplayName()}.
   */
  public static final class ProvideDisplayNameProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private final LoadingScreen.Module module;

    public ProvideDisplayNameProvidesAdapter(LoadingScreen.Module module) {
      // false marks the binding as unscoped, so each get calls provideDisplayName again. The last
      // two strings name the providing class and method.
      super("@javax.inject.Named(value=displayName)/java.lang.String", false, "me.talroria.app.mainflow.screen.LoadingScreen.Module", "provideDisplayName");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public String get() {
      // Returns null when the screen was built without a display name.
      return module.provideDisplayName();
    }
  }

  /**
   * A {@code Binding<String>} which implements
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module Me.Talroria.App.mainflow.screen.LoadingScreen.Module}'s
   * method
   *
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module#providesUserHash() providesUserHash()}.
   */
  public static final class ProvidesUserHashProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private final LoadingScreen.Module module;

    public ProvidesUserHashProvidesAdapter(LoadingScreen.Module module) {
      // Built the same way as the display-name adapter: an unscoped binding for the userHash
      // String, backed by providesUserHash.
      super("@javax.inject.Named(value=userHash)/java.lang.String", false, "me.talroria.app.mainflow.screen.LoadingScreen.Module", "providesUserHash");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public String get() {
      // Returns the screen's userHash field, which is null if none was given.
      return module.providesUserHash();
    }
  }

  /**
   * A {@code Binding<String>} which implements
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module Me.Talroria.App.mainflow.screen.LoadingScreen.Module}'s
   * method
   *
   * {@link me.talroria.app.mainflow.screen.LoadingScreen.Module#providesPostHash() providesPostHash()}.
   */
  public static final class ProvidesPostHashProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private final LoadingScreen.Module module;

    public ProvidesPostHashProvidesAdapter(LoadingScreen.Module module) {
      // An unscoped binding for the postHash String, backed by providesPostHash.
      super("@javax.inject.Named(value=postHash)/java.lang.String", false, "me.talroria.app.mainflow.screen.LoadingScreen.Module", "providesPostHash");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public String get() {
      // A null value here makes the presenter go back instead of loading a post.
      return module.providesPostHash();
    }
  }
}

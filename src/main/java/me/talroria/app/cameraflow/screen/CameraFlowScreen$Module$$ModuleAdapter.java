/*
 * Registers the two values that CameraFlowScreen.Module provides with the dependency graph. Each
 * value goes under a string key that consumers must request exactly. getBindings gives the module
 * instance to one adapter per value, and each adapter's get() calls back into that module.
 */
package me.talroria.app.cameraflow.screen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeState;
import me.talroria.app.cameraflow.state.CameraState;

/**
 * A manifest of {@code @Provides} methods for {@link CameraFlowScreen.Module}.
 */
public final class CameraFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<CameraFlowScreen.Module> {
  /**
   * The "members/" prefix marks these as member-injection keys for the module's injectable
   * classes, not provided types.
   */
  private static final String[] INJECTS = { "members/me.talroria.app.cameraflow.view.CameraFlowView", "members/me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CameraFlowScreen$Module$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter constructor the trailing flags are overrides, complete and
    // library; the last true matches library = true on the module annotation.
    super(CameraFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true , true);
  }

  @Override public void getBindings(BindingsGroup map, CameraFlowScreen.Module module) {
    // The key is the CameraState class name, although the method is providesIdentityState;
    // ProfilePictureCaptureScreen's presenter adapter requests this exact key.
    map.contributeProvidesBinding("me.talroria.app.cameraflow.state.CameraState", new ProvidesIdentityStateProvidesAdapter(module));
    map.contributeProvidesBinding("me.talroria.app.appwide.ComposeState", new ProvidesComposeStateProvidesAdapter(module));
  }

  /**
   * Provides the {@code CameraState cameraState} keyed as {@code me.talroria.app.cameraflow.state.CameraState}.
   */
  public static final class ProvidesIdentityStateProvidesAdapter extends ProvidesBinding<CameraState> implements Provider<CameraState> {
    private final CameraFlowScreen.Module module;

    public ProvidesIdentityStateProvidesAdapter(CameraFlowScreen.Module module) {
      // NOT_SINGLETON makes every request call the module again, but the module returns the
      // screen's own field, so the same CameraState comes back each time.
      super("me.talroria.app.cameraflow.state.CameraState", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.CameraFlowScreen.Module", "providesIdentityState");
      this.module = module;
      setLibrary(true);
    }

    @Override public CameraState get() {
      return module.providesIdentityState();
    }
  }

  /**
   * Provides the {@code ComposeState composeState} keyed as {@code me.talroria.app.appwide.ComposeState}.
   */
  public static final class ProvidesComposeStateProvidesAdapter extends ProvidesBinding<ComposeState> implements Provider<ComposeState> {
    private final CameraFlowScreen.Module module;

    public ProvidesComposeStateProvidesAdapter(CameraFlowScreen.Module module) {
      super("me.talroria.app.appwide.ComposeState", NOT_SINGLETON, "me.talroria.app.cameraflow.screen.CameraFlowScreen.Module", "providesComposeState");
      this.module = module;
      setLibrary(true);
    }

    @Override public ComposeState get() {
      return module.providesComposeState();
    }
  }
}

/*
 * Exposes ImageDebugScreen.Module's single provides method to the object graph. getBindings
 * contributes a binding under the DisplayImage key. That binding's get calls providesDisplayImage
 * on the module instance it holds. The binding declares no dependencies, so it needs no attach
 * step.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.model.DisplayImage;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ImageDebugScreen$Module$$ModuleAdapter extends ModuleAdapter<ImageDebugScreen.Module> {
  private static final String[] INJECTS = { "members/me.talroria.app.composeflow.view.ImageDebugView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ImageDebugScreen$Module$$ModuleAdapter() {
    super(ImageDebugScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, ImageDebugScreen.Module module) {
    // The presenter adapter finds this binding by requesting the same key string.
    map.contributeProvidesBinding("co.renmenex.taco.model.DisplayImage", new ProvidesDisplayImageProvidesAdapter(module));
  }

  public static final class ProvidesDisplayImageProvidesAdapter extends ProvidesBinding<DisplayImage> implements Provider<DisplayImage> {
    private final ImageDebugScreen.Module module;

    public ProvidesDisplayImageProvidesAdapter(ImageDebugScreen.Module module) {
      super("co.renmenex.taco.model.DisplayImage", false, "me.talroria.app.composeflow.screen.ImageDebugScreen.Module", "providesDisplayImage");
      this.module = module;
      setLibrary(false);
    }

    @Override public DisplayImage get() {
      // Returns the current field of the screen behind this module, not a copy taken when the
      // binding was made.
      return module.providesDisplayImage();
    }
  }
}

/*
 * Exposes the four state objects held by a ComposeFlowScreen to Dagger's object graph. getBindings
 * registers one provider per state type, each keyed by type name, and for the captured image also
 * by a Named qualifier. Each adapter keeps the Module instance it was handed and forwards get() to
 * the matching Module method. Because those methods return fields of the enclosing screen, every
 * lookup yields the object the screen holds at that moment, so all consumers in the graph share
 * the same state instances.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageResultState;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.appwide.ComposeState;

/**
 * A manager of modules and plugin graph addition for {@link ComposeFlowScreen.Module}.
 */
public final class ComposeFlowScreen$Module$$ModuleAdapter extends ModuleAdapter<ComposeFlowScreen.Module> {
  /**
   * The members/ prefix marks ComposeFlowView as a type whose injectable fields this module can
   * fill, mirroring injects on the module annotation.
   */
  private static final String[] INJECTS = {
      "members/me.talroria.app.composeflow.view.ComposeFlowView",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  /**
   * The arguments follow ModuleAdapter's constructor order: the false says the module does not
   * override other bindings, and the final true matches library = true on the module annotation.
   */
  public ComposeFlowScreen$Module$$ModuleAdapter() {
    super(ComposeFlowScreen.Module.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, true);
  }

  @Override 
  public void getBindings(BindingsGroup map, ComposeFlowScreen.Module module) {
    // Keys are fully qualified type names. They must equal the keys consumers request:
    // ComposeFlowStateHelper's adapter asks for "me.talroria.app.appwide.ComposeFlowState".
    map.contributeProvidesBinding("me.talroria.app.appwide.ComposeFlowState", new ProvidesComposeReturnStateProvidesAdapter(module));
    map.contributeProvidesBinding("me.talroria.app.appwide.ComposeState", new ProvidesComposeStateProvidesAdapter(module));
    map.contributeProvidesBinding("co.renmenex.taco.model.ImageResultState", new ProvidesImageResultStateProvidesAdapter(module));
    // The qualifier is part of the key, so only injection points annotated @Named("capturedImage")
    // receive this binding; an unqualified DisplayImage request does not match it.
    map.contributeProvidesBinding("@javax.inject.Named(value=capturedImage)/co.renmenex.taco.model.DisplayImage", new CapturedImageProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<DisplayImage>} implementation which satisfies
   * Dagger's infrastructure requirements to inject/provide values from
   * {@link ComposeFlowScreen.Module#capturedImage()}.
   */
  public static final class CapturedImageProvidesAdapter extends ProvidesBinding<DisplayImage>
      implements Provider<DisplayImage> {
    /**
     * The Module instance whose capturedImage() is called on each get; it is the one passed to
     * getBindings.
     */
    private final ComposeFlowScreen.Module module;

    public CapturedImageProvidesAdapter(ComposeFlowScreen.Module module) {
      // The false says the binding is not a singleton, so each get() calls the Module method
      // again; since that method returns a screen field, the same object comes back until the
      // field is reassigned.
      super("@javax.inject.Named(value=capturedImage)/co.renmenex.taco.model.DisplayImage", false, "me.talroria.app.composeflow.screen.ComposeFlowScreen.Module", "capturedImage");
      this.module = module;
      // Library mode keeps graph validation from reporting this binding as unused when nothing
      // injects it.
      setLibrary(true);
    }

    @Override 
    public DisplayImage get() {
      return module.capturedImage();
    }
  }

  /**
   * A {@code dagger.internal.Binding<ImageResultState>} implementation which satisfies
   * Dagger's infrastructure requirements to inject/provide values from
   * {@link ComposeFlowScreen.Module#providesImageResultState()}.
   */
  public static final class ProvidesImageResultStateProvidesAdapter extends ProvidesBinding<ImageResultState>
      implements Provider<ImageResultState> {
    private final ComposeFlowScreen.Module module;

    public ProvidesImageResultStateProvidesAdapter(ComposeFlowScreen.Module module) {
      super("co.renmenex.taco.model.ImageResultState", false, "me.talroria.app.composeflow.screen.ComposeFlowScreen.Module", "providesImageResultState");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public ImageResultState get() {
      return module.providesImageResultState();
    }
  }

  /**
   * A {@code dagger.internal.Binding<ComposeState>} implementation which satisfies
   * Dagger's infrastructure requirements to inject/provide values from
   * {@link ComposeFlowScreen.Module#providesComposeState()}.
   */
  public static final class ProvidesComposeStateProvidesAdapter extends ProvidesBinding<ComposeState>
      implements Provider<ComposeState> {
    private final ComposeFlowScreen.Module module;

    public ProvidesComposeStateProvidesAdapter(ComposeFlowScreen.Module module) {
      super("me.talroria.app.appwide.ComposeState", false, "me.talroria.app.composeflow.screen.ComposeFlowScreen.Module", "providesComposeState");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public ComposeState get() {
      return module.providesComposeState();
    }
  }

  /**
   * A {@code dagger.internal.Binding<ComposeFlowState>} implementation which satisfies
   * Dagger's infrastructure requirements to inject/provide values from
   * {@link ComposeFlowScreen.Module#providesComposeReturnState()}.
   */
  public static final class ProvidesComposeReturnStateProvidesAdapter extends ProvidesBinding<ComposeFlowState>
      implements Provider<ComposeFlowState> {
    private final ComposeFlowScreen.Module module;

    public ProvidesComposeReturnStateProvidesAdapter(
        ComposeFlowScreen.Module module) {
      super("me.talroria.app.appwide.ComposeFlowState", false, "me.talroria.app.composeflow.screen.ComposeFlowScreen.Module", "providesComposeReturnState");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public ComposeFlowState get() {
      return module.providesComposeReturnState();
    }
  }
}

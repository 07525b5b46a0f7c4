/*
 * Builds CameraCaptureScreen.Presenter for Dagger. attach resolves a binding for each of the nine
 * constructor arguments, plus the members binding of the ViewPresenter supertype, and
 * getDependencies reports them. get calls the constructor with their current values, then injects
 * the supertype's members. attach has to run before get, because the binding fields stay null
 * until it does.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.ImageResultState;

import com.seltefen.urchin.util.ImageProcessingHelper;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;

import mortar.ViewPresenter;

public final class CameraCaptureScreen$Presenter$$InjectAdapter extends Binding<CameraCaptureScreen.Presenter> implements Provider<CameraCaptureScreen.Presenter>, MembersInjector<CameraCaptureScreen.Presenter> {
  private Binding<ComposeState> composeState;
  private Binding<ImageResultState> imageResultState;
  private Binding<DataManager> dataManager;
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<ImageProcessingHelper> imageProcessingHelper;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<DisplayImage> capturedImage;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public CameraCaptureScreen$Presenter$$InjectAdapter() {
    // The arguments are the provide key, the members key, and true for singleton, which matches
    // the @Singleton on Presenter.
    super("me.talroria.app.composeflow.screen.CameraCaptureScreen$Presenter", "members/me.talroria.app.composeflow.screen.CameraCaptureScreen$Presenter", true, CameraCaptureScreen.Presenter.class);
  }

  /**
   * Used by the injector to associate this binding with the binding keys returned from
   * {@link #getDependencies}. This binding looks itself up by key to get references to
   * its dependencies.
   */
  @Override
  public void attach(Linker linker) {
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    imageResultState = (Binding<ImageResultState>) linker.requestBinding("co.renmenex.taco.model.ImageResultState", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    imageProcessingHelper = (Binding<ImageProcessingHelper>) linker.requestBinding("com.seltefen.urchin.util.ImageProcessingHelper", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    // The qualifier selects the shared instance named "capturedImage", separate from any
    // unqualified DisplayImage binding.
    capturedImage = (Binding<DisplayImage>) linker.requestBinding("@javax.inject.Named(value=capturedImage)/co.renmenex.taco.model.DisplayImage", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", CameraCaptureScreen.Presenter.class, getClass().getClassLoader());
    // Unlike the other requests, this one passes two extra flags and asks for a members key. The
    // supertype binding is used only to inject fields, never to construct.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", CameraCaptureScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds this binding's dependencies to {@code getBindings}. These dependencies must be
   * linked before {@link #get} is called. This will include this binding's dependencies, and also
   * its injected members' dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments are listed here in the same order get reads them.
    getBindings.add(composeState);
    getBindings.add(imageResultState);
    getBindings.add(dataManager);
    getBindings.add(composeFlowPresenter);
    getBindings.add(tacoImageLoader);
    getBindings.add(imageProcessingHelper);
    getBindings.add(actionBarHelper);
    getBindings.add(capturedImage);
    getBindings.add(metricsLogger);
    // The supertype goes into injectMembersBindings rather than getBindings because only
    // injectMembers needs it.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding's key.
   */
  @Override
  public CameraCaptureScreen.Presenter get() {
    // Arguments are positional, so their order must match the Presenter constructor's parameter
    // order exactly.
    CameraCaptureScreen.Presenter result = new CameraCaptureScreen.Presenter(composeState.get(), imageResultState.get(), dataManager.get(), composeFlowPresenter.get(), tacoImageLoader.get(), imageProcessingHelper.get(), actionBarHelper.get(), capturedImage.get(), metricsLogger.get());
    // Construction alone leaves inherited @Inject fields unset, so members are injected before the
    // instance is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * corresponding to the {@code @Inject} annotations in the key class.
   */
  @Override
  public void injectMembers(CameraCaptureScreen.Presenter object) {
    // Presenter declares no injected fields of its own, so injection is delegated entirely to the
    // ViewPresenter members binding.
    supertype.injectMembers(object);
  }
}

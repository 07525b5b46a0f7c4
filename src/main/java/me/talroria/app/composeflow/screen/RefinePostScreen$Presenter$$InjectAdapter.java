/*
 * Dagger binding that builds RefinePostScreen.Presenter by constructor injection and then injects
 * its ViewPresenter supertype's members. The linker first calls attach, which resolves one binding
 * per constructor argument plus one for the supertype. getDependencies then reports those bindings
 * so the graph can be validated and linked. Later, get calls each dependency's get in constructor
 * order, builds the presenter and runs injectMembers on it. The binding fields stay null until
 * attach runs, so get and injectMembers depend on linking having happened first.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.model.DisplayImage;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.appwide.ComposeState;
import me.talroria.app.composeflow.screen.helpers.ImageResultController;
import me.talroria.app.composeflow.screen.helpers.PostCreateController;

import mortar.ViewPresenter;

public final class RefinePostScreen$Presenter$$InjectAdapter extends Binding<RefinePostScreen.Presenter> implements Provider<RefinePostScreen.Presenter>, MembersInjector<RefinePostScreen.Presenter> {
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<ComposeState> composeState;
  private Binding<ComposeFlowScreen.Presenter> composeFlowPresenter;
  private Binding<ImageResultController> imageResultController;
  private Binding<ComposeFlowStateHelper> composeFlowStateHelper;
  private Binding<PostCreateController> postCreateController;
  private Binding<ToastUtil> toastUtil;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<DisplayImage> cameraDisplayImage;
  private Binding<ViewPresenter> supertype;

  public RefinePostScreen$Presenter$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true to mark the binding as
    // singleton, and the class reported as requiring it.
    super("me.talroria.app.composeflow.screen.RefinePostScreen$Presenter", "members/me.talroria.app.composeflow.screen.RefinePostScreen$Presenter", true, RefinePostScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the presenter class as the requirer, which is used in missing-binding
    // errors, and passes this adapter's class loader so generated adapters can be found.
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    composeState = (Binding<ComposeState>) linker.requestBinding("me.talroria.app.appwide.ComposeState", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    composeFlowPresenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    imageResultController = (Binding<ImageResultController>) linker.requestBinding("me.talroria.app.composeflow.screen.helpers.ImageResultController", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    composeFlowStateHelper = (Binding<ComposeFlowStateHelper>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowStateHelper", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    postCreateController = (Binding<PostCreateController>) linker.requestBinding("me.talroria.app.composeflow.screen.helpers.PostCreateController", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    // This is a qualified key: the @Named annotation string precedes the type, so only a
    // DisplayImage bound under that name matches.
    cameraDisplayImage = (Binding<DisplayImage>) linker.requestBinding("@javax.inject.Named(value=capturedImage)/co.renmenex.taco.model.DisplayImage", RefinePostScreen.Presenter.class, getClass().getClassLoader());
    // This is the superclass's members key. The extra flags mark it as not required to have
    // injections and as a library binding, so an empty ViewPresenter is accepted.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", RefinePostScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go in the get set. The supertype goes in the members set because only
   * injectMembers uses it.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(composeState);
    getBindings.add(composeFlowPresenter);
    getBindings.add(imageResultController);
    getBindings.add(composeFlowStateHelper);
    getBindings.add(postCreateController);
    getBindings.add(toastUtil);
    getBindings.add(metricsLogger);
    getBindings.add(schedulerUtil);
    getBindings.add(cameraDisplayImage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RefinePostScreen.Presenter get() {
    // The argument order must match the Presenter constructor's parameter list, and members are
    // injected after construction, not before.
    RefinePostScreen.Presenter result = new RefinePostScreen.Presenter(actionBarHelper.get(), composeState.get(), composeFlowPresenter.get(), imageResultController.get(), composeFlowStateHelper.get(), postCreateController.get(), toastUtil.get(), metricsLogger.get(), schedulerUtil.get(), cameraDisplayImage.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RefinePostScreen.Presenter object) {
    // The presenter declares no injected fields of its own, so members injection only delegates to
    // the ViewPresenter supertype.
    supertype.injectMembers(object);
  }

}

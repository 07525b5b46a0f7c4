/*
 * Supplies PostCreateController instances to the Dagger 1 object graph through constructor
 * injection. The linker first calls attach, which looks up one binding per constructor argument by
 * its type-name key. getDependencies then reports those nine bindings so the graph can check and
 * link them. Finally get pulls a value from each binding and passes them to the constructor. The
 * binding fields are the only state, and they stay null until attach has run.
 */
package me.talroria.app.composeflow.screen.helpers;

import android.app.Activity;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ComposeFlowState;
import me.talroria.app.mainflow.screen.MainFlowScreen;

public final class PostCreateController$$InjectAdapter extends Binding<PostCreateController>
  implements Provider<PostCreateController> {
  /**
   * Each field holds the binding for one constructor parameter. attach fills it, and
   * getDependencies and get read it.
   */
  private Binding<ComposeFlowState> composeFlowState;
  private Binding<ToastUtil> toastUtil;
  private Binding<Activity> activity;
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<DataManager> dataManager;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<PackageManagerHelper> packageManagerHelper;

  public PostCreateController$$InjectAdapter() {
    // Registers the class under its provide key and its members key. The false flag marks the
    // binding as non-singleton, so each get call builds a new controller.
    super("me.talroria.app.composeflow.screen.helpers.PostCreateController", "members/me.talroria.app.composeflow.screen.helpers.PostCreateController", false, PostCreateController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names, and nested types use the binary $ form, as in
    // MainFlowScreen$Presenter. PostCreateController is passed as the requester, so a key the
    // graph cannot satisfy is reported against this class.
    composeFlowState = (Binding<ComposeFlowState>) linker.requestBinding("me.talroria.app.appwide.ComposeFlowState", PostCreateController.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", PostCreateController.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PostCreateController.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", PostCreateController.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", PostCreateController.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", PostCreateController.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", PostCreateController.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", PostCreateController.class, getClass().getClassLoader());
    packageManagerHelper = (Binding<PackageManagerHelper>) linker.requestBinding("co.renmenex.content.pm.PackageManagerHelper", PostCreateController.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor's bindings to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled because every dependency arrives through the constructor.
    // injectMembersBindings is left untouched since nothing is injected into fields.
    getBindings.add(composeFlowState);
    getBindings.add(toastUtil);
    getBindings.add(activity);
    getBindings.add(mainFlowPresenter);
    getBindings.add(dataManager);
    getBindings.add(metricsLogger);
    getBindings.add(tacoImageLoader);
    getBindings.add(schedulerUtil);
    getBindings.add(packageManagerHelper);
  }

  /**
   * Returns fully linked instance with dependencies.
   *
   * @return injected instance.
   */
  @Override public PostCreateController get() {
    // Arguments follow the constructor's parameter order, and each dependency is resolved at this
    // call. Calling get before attach would read null binding fields.
    PostCreateController result = new PostCreateController(composeFlowState.get(), toastUtil.get(), activity.get(), mainFlowPresenter.get(), dataManager.get(), metricsLogger.get(), tacoImageLoader.get(), schedulerUtil.get(), packageManagerHelper.get());
    return result;
  }

}

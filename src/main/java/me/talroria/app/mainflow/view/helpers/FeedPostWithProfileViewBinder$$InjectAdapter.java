/*
 * Supplies FeedPostWithProfileViewBinder instances to a Dagger 1 object graph. The linker first
 * calls attach, which looks up a binding for each of the twelve constructor dependencies by its
 * type-name key. getDependencies then reports those bindings so the graph can link and check them.
 * get() builds a new binder from their current values, so it must not run before attach has filled
 * the fields. The true flag passed to the superclass marks the binding as a singleton, matching
 * the @Singleton annotation on the target class.
 */
package me.talroria.app.mainflow.view.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.screen.MainFlowScreen;

public final class FeedPostWithProfileViewBinder$$InjectAdapter extends Binding<FeedPostWithProfileViewBinder> implements Provider<FeedPostWithProfileViewBinder> {
  /**
   * Each binding field stays null until attach runs; get() dereferences all of them.
   */
  private Binding<Activity> activity;
  private Binding<Point> displaySize;
  private Binding<PostItemFeedWithMetaViewBinder> postItemFeedWithMetaViewBinder;
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<ToastUtil> toastUtil;
  private Binding<Resources> resources;
  private Binding<User> meUser;
  private Binding<DataManager> dataManager;
  private Binding<SchedulerUtil> schedulerUtil;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<PackageManagerHelper> packageManagerHelper;

  /**
   * The provide key is the class's fully qualified name, and the members key is that name with a
   * "members/" prefix.
   */
  public FeedPostWithProfileViewBinder$$InjectAdapter() {
    super("me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder", "members/me.talroria.app.mainflow.view.helpers.FeedPostWithProfileViewBinder", true, FeedPostWithProfileViewBinder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of a constructor parameter type, and the binder class
    // is named as the requester. The nested presenter type further down uses its binary name with
    // '$'.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    postItemFeedWithMetaViewBinder = (Binding<PostItemFeedWithMetaViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostItemFeedWithMetaViewBinder", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    schedulerUtil = (Binding<SchedulerUtil>) linker.requestBinding("com.seltefen.urchin.util.SchedulerUtil", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
    packageManagerHelper = (Binding<PackageManagerHelper>) linker.requestBinding("co.renmenex.content.pm.PackageManagerHelper", FeedPostWithProfileViewBinder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into getBindings because each one is a constructor argument.
    // injectMembersBindings stays empty since the class has no injected fields.
    getBindings.add(activity);
    getBindings.add(displaySize);
    getBindings.add(postItemFeedWithMetaViewBinder);
    getBindings.add(tacoImageLoader);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(toastUtil);
    getBindings.add(resources);
    getBindings.add(meUser);
    getBindings.add(dataManager);
    getBindings.add(schedulerUtil);
    getBindings.add(metricsLogger);
    getBindings.add(packageManagerHelper);
  }

  @Override
  public FeedPostWithProfileViewBinder get() {
    // The arguments must follow the constructor's parameter order exactly. A reordering of
    // same-typed parameters would not be caught here.
    FeedPostWithProfileViewBinder result = new FeedPostWithProfileViewBinder(activity.get(), displaySize.get(), postItemFeedWithMetaViewBinder.get(), tacoImageLoader.get(), mainFlowScreenPresenter.get(), toastUtil.get(), resources.get(), meUser.get(), dataManager.get(), schedulerUtil.get(), metricsLogger.get(), packageManagerHelper.get());
    return result;
  }

}

/*
 * Builds PostItemWithBioViewBinder for Dagger's object graph. attach asks the Linker for one
 * binding per constructor dependency, keyed by its type name, eleven in all. getDependencies
 * reports those bindings so the graph can validate and link them. get then resolves each one and
 * calls the constructor. attach must run before get, because the binding fields stay null until
 * then.
 */
package me.talroria.app.mainflow.view.helpers;

import android.graphics.Point;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.User;

import com.seltefen.urchin.util.ToastUtil;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.screen.MainFlowScreen;

/**
 * Acts both as the graph's Binding and as a javax.inject Provider, so code that depends on the
 * binder can obtain it through get.
 */
public final class PostItemWithBioViewBinder$$InjectAdapter extends Binding<PostItemWithBioViewBinder> implements Provider<PostItemWithBioViewBinder> {
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<TextLineSplitHelper> textLineSplitHelper;
  private Binding<User> meUser;
  private Binding<CustomDialogHelper> customDialogHelper;
  private Binding<Point> displaySize;
  private Binding<PostTextOverlaySizingHelper> postTextOverlaySizingHelper;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<SuperAppActivity> superAppActivity;
  private Binding<ToastUtil> toastUtil;
  private Binding<DataManager> dataManager;

  public PostItemWithBioViewBinder$$InjectAdapter() {
    // The arguments are the provide key, the members key, a singleton flag of true matching the
    // class's @Singleton, and the class that requires the binding. Because of the singleton flag,
    // the graph keeps one binder instance.
    super("me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder", "members/me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder", true, me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Every request passes the binder class as the requester and this adapter's class loader, so
    // the Linker can report who needs a missing binding and load the matching adapters.
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    textLineSplitHelper = (Binding<TextLineSplitHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.TextLineSplitHelper", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    // The User and Point requests use the plain type names as keys. The linker returns whatever is
    // bound under exactly those keys.
    meUser = (Binding<User>) linker.requestBinding("co.renmenex.taco.model.User", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    customDialogHelper = (Binding<CustomDialogHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.CustomDialogHelper", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    postTextOverlaySizingHelper = (Binding<PostTextOverlaySizingHelper>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.PostTextOverlaySizingHelper", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    superAppActivity = (Binding<SuperAppActivity>) linker.requestBinding("me.talroria.app.SuperAppActivity", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoImageLoader);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(textLineSplitHelper);
    getBindings.add(meUser);
    getBindings.add(customDialogHelper);
    getBindings.add(displaySize);
    getBindings.add(postTextOverlaySizingHelper);
    getBindings.add(metricsLogger);
    getBindings.add(superAppActivity);
    getBindings.add(toastUtil);
    getBindings.add(dataManager);
  }

  @Override
  public me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder get() {
    // The arguments follow the constructor's parameter order. Each dependency has a distinct type,
    // so a reordering would fail to compile rather than pass the wrong object.
    me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder result = new me.talroria.app.mainflow.view.helpers.PostItemWithBioViewBinder(tacoImageLoader.get(), mainFlowScreenPresenter.get(), textLineSplitHelper.get(), meUser.get(), customDialogHelper.get(), displaySize.get(), postTextOverlaySizingHelper.get(), metricsLogger.get(), superAppActivity.get(), toastUtil.get(), dataManager.get());
    return result;
  }

}

/*
 * Dagger binding that builds NotificationItemViewBinder by constructor injection. attach asks the
 * linker for one binding per constructor argument. getDependencies reports all six as get
 * dependencies, so the graph can link and check them. get then calls each binding's get in
 * constructor order and passes the results to the constructor.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoImageLoader;

import com.seltefen.urchin.util.JellyTextUtils;
import com.seltefen.urchin.util.ToastUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.screen.MainFlowScreen;

/**
 * A binding representing an object's dependencies.
 */
public final class NotificationItemViewBinder$$InjectAdapter extends Binding<NotificationItemViewBinder> implements Provider<NotificationItemViewBinder> {
  private Binding<TacoImageLoader> tacoImageLoader;
  private Binding<JellyTextUtils> jellyTextUtils;
  private Binding<ToastUtil> toastUtil;
  private Binding<DataManager> dataManager;
  private Binding<MainFlowScreen.Presenter> mainFlowScreenPresenter;
  private Binding<Resources> resources;

  public NotificationItemViewBinder$$InjectAdapter() {
    // The non-null provide key makes the binder injectable by type, and the true flag marks it
    // singleton, matching @Singleton on the class, so the graph keeps one instance.
    super("me.talroria.app.mainflow.view.helpers.NotificationItemViewBinder", "members/me.talroria.app.mainflow.view.helpers.NotificationItemViewBinder", true, NotificationItemViewBinder.class);
  }

  @Override 
  public void attach(Linker linker) {
    // Each key is a class name written as a string, and the presenter's key uses the $ form of the
    // nested class name, so renaming or moving any of these types means changing its key here too.
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", NotificationItemViewBinder.class, getClass().getClassLoader());
    jellyTextUtils = (Binding<JellyTextUtils>) linker.requestBinding("com.seltefen.urchin.util.JellyTextUtils", NotificationItemViewBinder.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", NotificationItemViewBinder.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", NotificationItemViewBinder.class, getClass().getClassLoader());
    mainFlowScreenPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", NotificationItemViewBinder.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", NotificationItemViewBinder.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into getBindings because they are constructor arguments; injectMembersBindings
    // stays empty since the binder has no injected fields.
    getBindings.add(tacoImageLoader);
    getBindings.add(jellyTextUtils);
    getBindings.add(toastUtil);
    getBindings.add(dataManager);
    getBindings.add(mainFlowScreenPresenter);
    getBindings.add(resources);
  }

  @Override 
  public NotificationItemViewBinder get() {
    // The arguments must follow the constructor's parameter order. Because all six types differ, a
    // wrong order fails to compile rather than passing the wrong value.
    NotificationItemViewBinder result = new NotificationItemViewBinder(tacoImageLoader.get(), jellyTextUtils.get(), toastUtil.get(), dataManager.get(), mainFlowScreenPresenter.get(), resources.get());
    return result;
  }

}

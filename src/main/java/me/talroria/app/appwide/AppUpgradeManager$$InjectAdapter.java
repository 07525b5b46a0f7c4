/*
 * Supplies AppUpgradeManager instances to a Dagger object graph. attach looks up a binding for
 * each of the three constructor dependencies by key, getDependencies reports those bindings to the
 * graph, and get builds a manager from their current values. attach must run before get, because
 * get dereferences the three fields that attach sets.
 */
package me.talroria.app.appwide;

import android.app.Activity;

import co.renmenex.content.pm.PackageManagerHelper;
import co.renmenex.taco.data.DataManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppUpgradeManager$$InjectAdapter extends Binding<AppUpgradeManager> implements Provider<AppUpgradeManager> {
  private Binding<DataManager> dataManager;
  private Binding<PackageManagerHelper> packageManagerHelper;
  private Binding<Activity> activity;

  public AppUpgradeManager$$InjectAdapter() {
    // The two keys are the provider key and the members-injection key. The true flag marks the
    // binding as a singleton, which matches the @Singleton annotation on AppUpgradeManager.
    super("me.talroria.app.appwide.AppUpgradeManager", "members/me.talroria.app.appwide.AppUpgradeManager", true, AppUpgradeManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified class name of a constructor parameter, and AppUpgradeManager
    // is named as the class that requires it.
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", AppUpgradeManager.class, getClass().getClassLoader());
    packageManagerHelper = (Binding<PackageManagerHelper>) linker.requestBinding("co.renmenex.content.pm.PackageManagerHelper", AppUpgradeManager.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", AppUpgradeManager.class, getClass().getClassLoader());
  }

  /**
   * Collects the dependencies of this object into getBindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled and injectMembersBindings is left untouched, because
    // AppUpgradeManager has no injected fields.
    getBindings.add(dataManager);
    getBindings.add(packageManagerHelper);
    getBindings.add(activity);
  }

  @Override
  public AppUpgradeManager get() {
    // Each call builds a new manager; reuse of one instance depends on the singleton flag passed
    // in the constructor.
    AppUpgradeManager result = new AppUpgradeManager(dataManager.get(), packageManagerHelper.get(), activity.get());
    return result;
  }

}

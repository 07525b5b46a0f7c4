/*
 * Builds and injects LogOutScreen.Presenter for Dagger 1 without reflection. The linker calls
 * attach to resolve the five constructor dependencies plus mortar.ViewPresenter's members binding.
 * get() then calls the constructor with those values and runs member injection for the superclass.
 * getDependencies keeps the two kinds of dependency apart so validation checks both.
 */
package me.talroria.app.topflow.screen;

import android.app.Activity;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.ToastUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;

import mortar.ViewPresenter;

public final class LogOutScreen$Presenter$$InjectAdapter extends Binding<LogOutScreen.Presenter> implements Provider<LogOutScreen.Presenter>, MembersInjector<LogOutScreen.Presenter> {
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<DataManager> dataManager;
  private Binding<TopFlowScreen.Presenter> topFlowScreenPresenter;
  private Binding<ToastUtil> toastUtil;
  private Binding<Activity> activity;
  private Binding<ViewPresenter> supertype;

  public LogOutScreen$Presenter$$InjectAdapter() {
    // The provides key and members key name the same class; true marks it singleton, matching
    // @Singleton on Presenter, so the linker caches the first instance.
    super("me.talroria.app.topflow.screen.LogOutScreen$Presenter", "members/me.talroria.app.topflow.screen.LogOutScreen$Presenter", true, LogOutScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", LogOutScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", LogOutScreen.Presenter.class, getClass().getClassLoader());
    topFlowScreenPresenter = (Binding<TopFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", LogOutScreen.Presenter.class, getClass().getClassLoader());
    toastUtil = (Binding<ToastUtil>) linker.requestBinding("com.seltefen.urchin.util.ToastUtil", LogOutScreen.Presenter.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", LogOutScreen.Presenter.class, getClass().getClassLoader());
    // Requested as members-only with mustHaveInjections false and library true, so a ViewPresenter
    // without injectable fields still links.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", LogOutScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBarHelper);
    getBindings.add(dataManager);
    getBindings.add(topFlowScreenPresenter);
    getBindings.add(toastUtil);
    getBindings.add(activity);
    // The superclass is only member-injected, never constructed, so it goes in the members set.
    injectMembersBindings.add(supertype);
  }

  @Override public LogOutScreen.Presenter get() {
    // The argument order must match the @Inject constructor's parameter list.
    LogOutScreen.Presenter result = new LogOutScreen.Presenter(actionBarHelper.get(), dataManager.get(), topFlowScreenPresenter.get(), toastUtil.get(), activity.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LogOutScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

/*
 * Lets Dagger create NotificationScreen.Presenter. attach looks up a binding for each of the five
 * constructor arguments plus a members binding for the ViewPresenter superclass, and
 * getDependencies reports them. get builds the presenter and then injects superclass members.
 * attach has to run first, since the other methods read the bindings it stores.
 */
package me.talroria.app.mainflow.screen;

import co.renmenex.taco.data.DataManager;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;
import me.talroria.app.mainflow.view.helpers.NotificationItemViewBinder;

import mortar.ViewPresenter;

public final class NotificationScreen$Presenter$$InjectAdapter extends Binding<NotificationScreen.Presenter> implements Provider<NotificationScreen.Presenter>, MembersInjector<NotificationScreen.Presenter> {
  private Binding<DataManager> dataManager;
  private Binding<NotificationItemViewBinder> notificationItemViewBinder;
  /**
   * Resolved by plain class key, so the presenter receives the MainFlowScreen.Presenter singleton
   * from the parent graph.
   */
  private Binding<MainFlowScreen.Presenter> mainFlowPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public NotificationScreen$Presenter$$InjectAdapter() {
    // Registered under the class key and the members/ key; the true flag makes the binding a
    // singleton, like @Singleton on Presenter.
    super("me.talroria.app.mainflow.screen.NotificationScreen$Presenter", "members/me.talroria.app.mainflow.screen.NotificationScreen$Presenter", true, NotificationScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", NotificationScreen.Presenter.class, getClass().getClassLoader());
    notificationItemViewBinder = (Binding<NotificationItemViewBinder>) linker.requestBinding("me.talroria.app.mainflow.view.helpers.NotificationItemViewBinder", NotificationScreen.Presenter.class, getClass().getClassLoader());
    mainFlowPresenter = (Binding<MainFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.MainFlowScreen$Presenter", NotificationScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", NotificationScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", NotificationScreen.Presenter.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let ViewPresenter link even if it has no
    // injectable members.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", NotificationScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dataManager);
    getBindings.add(notificationItemViewBinder);
    getBindings.add(mainFlowPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationScreen.Presenter get() {
    // Values are passed in the constructor's declared order; the superclass members are injected
    // only after construction.
    NotificationScreen.Presenter result = new NotificationScreen.Presenter(dataManager.get(), notificationItemViewBinder.get(), mainFlowPresenter.get(), actionBarHelper.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

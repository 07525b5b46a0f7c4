/*
 * Builds WelcomeScreen.Presenter for the dependency graph. attach looks up bindings for the auth
 * flow presenter, the action bar helper and the metrics logger, plus ViewPresenter's members.
 * getDependencies reports these bindings to the graph. get constructs the presenter and then
 * injects the superclass members. attach has to run before get, which reads the fields it sets.
 */
package me.talroria.app.authflow.screen;

import com.seltefen.urchin.util.metrics.MetricsLogger;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.appwide.ActionBarHelper;

import mortar.ViewPresenter;

public final class WelcomeScreen$Presenter$$InjectAdapter extends Binding<WelcomeScreen.Presenter> implements Provider<WelcomeScreen.Presenter>, MembersInjector<WelcomeScreen.Presenter> {
  private Binding<AuthFlowScreen.Presenter> authFlowScreenPresenter;
  private Binding<ActionBarHelper> actionBarHelper;
  private Binding<MetricsLogger> metricsLogger;
  private Binding<ViewPresenter> supertype;

  public WelcomeScreen$Presenter$$InjectAdapter() {
    // The true argument makes this a singleton binding, matching @Singleton on the presenter.
    super("me.talroria.app.authflow.screen.WelcomeScreen$Presenter", "members/me.talroria.app.authflow.screen.WelcomeScreen$Presenter", true, WelcomeScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    authFlowScreenPresenter = (Binding<AuthFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", WelcomeScreen.Presenter.class, getClass().getClassLoader());
    actionBarHelper = (Binding<ActionBarHelper>) linker.requestBinding("me.talroria.app.appwide.ActionBarHelper", WelcomeScreen.Presenter.class, getClass().getClassLoader());
    metricsLogger = (Binding<MetricsLogger>) linker.requestBinding("com.seltefen.urchin.util.metrics.MetricsLogger", WelcomeScreen.Presenter.class, getClass().getClassLoader());
    // Requested as a members-only binding, with a flag that lets the request succeed even if
    // ViewPresenter declares no injectable fields.
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", WelcomeScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authFlowScreenPresenter);
    getBindings.add(actionBarHelper);
    getBindings.add(metricsLogger);
    injectMembersBindings.add(supertype);
  }

  @Override public WelcomeScreen.Presenter get() {
    // Arguments follow the constructor's parameter order. Members are injected after construction,
    // the same way injectMembers does for an existing instance.
    WelcomeScreen.Presenter result = new WelcomeScreen.Presenter(authFlowScreenPresenter.get(), actionBarHelper.get(), metricsLogger.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WelcomeScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

/*
 * Builds and injects ComposeFlowScreen.Presenter for Dagger. attach looks up the bindings for the
 * three constructor arguments and for the members of the FlowOwner superclass. getDependencies
 * reports them so the graph can check and link them. get calls the constructor with their values
 * and then runs superclass member injection. attach has to run before get or injectMembers, since
 * until then the binding fields are null.
 */
package me.talroria.app.composeflow.screen;

import co.renmenex.taco.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.mortar.FlowOwner;

/**
 * A binding to inject constructor and fields of type {@link ComposeFlowScreen.Presenter}.
 */
public final class ComposeFlowScreen$Presenter$$InjectAdapter extends Binding<ComposeFlowScreen.Presenter> implements Provider<ComposeFlowScreen.Presenter>, MembersInjector<ComposeFlowScreen.Presenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<Provider<android.app.Activity>> activityProvider;
  private Binding<DataManager> dataManager;
  private Binding<FlowOwner> supertype;

  public ComposeFlowScreen$Presenter$$InjectAdapter() {
    // The true marks the binding as a singleton, matching @Singleton on Presenter, so the graph
    // keeps the first instance it builds.
    super("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", "members/me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", true, ComposeFlowScreen.Presenter.class);
  }

  @Override 
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", ComposeFlowScreen.Presenter.class, getClass().getClassLoader());
    activityProvider = (Binding<Provider<android.app.Activity>>) linker.requestBinding("javax.inject.Provider<android.app.Activity>", ComposeFlowScreen.Presenter.class, getClass().getClassLoader());
    dataManager = (Binding<DataManager>) linker.requestBinding("co.renmenex.taco.data.DataManager", ComposeFlowScreen.Presenter.class, getClass().getClassLoader());
    // The extra false and true allow FlowOwner to have no injectable members and keep its binding
    // from being flagged as unused.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", ComposeFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(activityProvider);
    getBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public ComposeFlowScreen.Presenter get() {
    // Constructor arguments are resolved first, and fields inherited from FlowOwner are filled
    // only afterwards, so the constructor cannot rely on them.
    ComposeFlowScreen.Presenter result = new ComposeFlowScreen.Presenter(parcer.get(), activityProvider.get(), dataManager.get());
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(ComposeFlowScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}

/*
 * Tells Dagger how to build and inject AuthFlowScreen.Presenter. attach resolves one binding for
 * the Parcer<Object> constructor argument and one members binding for the FlowOwner superclass.
 * getDependencies reports both bindings to the graph. get constructs the presenter and then runs
 * superclass member injection. attach must run before get or injectMembers, because both read the
 * fields that attach fills in.
 */
package me.talroria.app.authflow.screen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.mortar.FlowOwner;

/**
 * A {@code Binding<Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * 
 * - Injecting the {@link FlowOwner FlowOwner}'s members.
 * - Being a {@link Provider} for Presenter instances.
 * 
 */
public final class AuthFlowScreen$Presenter$$InjectAdapter extends Binding<AuthFlowScreen.Presenter> implements Provider<AuthFlowScreen.Presenter>, MembersInjector<AuthFlowScreen.Presenter> {
  /**
   * Supplies the only constructor argument. It is null until attach runs.
   */
  private Binding<Parcer<Object>> parcer;
  private Binding<FlowOwner> supertype;
  
  public AuthFlowScreen$Presenter$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton on Presenter.
    super("me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", "members/me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", true, me.talroria.app.authflow.screen.AuthFlowScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", me.talroria.app.authflow.screen.AuthFlowScreen.Presenter.class, getClass().getClassLoader());
    // This is a members key rather than a provide key, so it injects FlowOwner's fields into an
    // existing object and never constructs one.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", me.talroria.app.authflow.screen.AuthFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthFlowScreen.Presenter get() {
    me.talroria.app.authflow.screen.AuthFlowScreen.Presenter result = new me.talroria.app.authflow.screen.AuthFlowScreen.Presenter(parcer.get());
    // Member injection runs after construction, so fields declared on FlowOwner are set before the
    // presenter is handed out.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(me.talroria.app.authflow.screen.AuthFlowScreen.Presenter object) {
    // Presenter adds no injected fields of its own, so member injection is left entirely to the
    // superclass binding.
    supertype.injectMembers(object);
  }

}

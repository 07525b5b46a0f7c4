/*
 * Builds TopFlowScreen.Presenter for Dagger by passing the Parcer and UserDataManager bindings to
 * its constructor, then filling any fields it inherits from FlowOwner. attach must run first,
 * because every field stays null until the linker resolves it.
 */
package me.talroria.app.topflow.screen;

import co.renmenex.taco.data.UserDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

import me.talroria.app.mainflow.view.mortar.FlowOwner;

/**
 * A Binding implementation for TopFlowScreen.Presenter.
 */
public final class TopFlowScreen$Presenter$$InjectAdapter extends Binding<TopFlowScreen.Presenter> implements Provider<TopFlowScreen.Presenter>, MembersInjector<TopFlowScreen.Presenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<UserDataManager> userDataManager;
  private Binding<FlowOwner> supertype;

  public TopFlowScreen$Presenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, so the graph keeps a single presenter
    // instance.
    super("me.talroria.app.topflow.screen.TopFlowScreen$Presenter", "members/me.talroria.app.topflow.screen.TopFlowScreen$Presenter", true, TopFlowScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", TopFlowScreen.Presenter.class, getClass().getClassLoader());
    userDataManager = (Binding<UserDataManager>) linker.requestBinding("co.renmenex.taco.data.UserDataManager", TopFlowScreen.Presenter.class, getClass().getClassLoader());
    // The last two arguments allow FlowOwner to have no injectable fields and mark the lookup as a
    // library one, so an empty supertype does not cause an error.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/me.talroria.app.mainflow.view.mortar.FlowOwner", TopFlowScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(userDataManager);
    // The supertype only fills fields after construction, so it goes in the members-injection set,
    // not the get set.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public TopFlowScreen.Presenter get() {
    // The object is constructed before injectMembers runs, so the constructor can use only its two
    // arguments and none of the inherited injected fields.
    TopFlowScreen.Presenter result = new TopFlowScreen.Presenter(parcer.get(), userDataManager.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members of {@code object} that are annotated with {@code @Inject}.
   */
  @Override public void injectMembers(TopFlowScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

/*
 * Dagger members-injection binding that sets ComposeFlowView's presenter field. attach resolves
 * the presenter binding by key, getDependencies reports it for graph linking, and injectMembers
 * assigns its current value, so attach must run first.
 */
package me.talroria.app.composeflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.composeflow.screen.ComposeFlowScreen;

public final class ComposeFlowView$$InjectAdapter extends Binding<ComposeFlowView> implements MembersInjector<ComposeFlowView> {
  private Binding<ComposeFlowScreen.Presenter> presenter;

  public ComposeFlowView$$InjectAdapter() {
    // The null provide key makes this a fields-only binding; the view itself is built by
    // inflation.
    super(null, "members/me.talroria.app.composeflow.view.ComposeFlowView", false, ComposeFlowView.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<ComposeFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.composeflow.screen.ComposeFlowScreen$Presenter", ComposeFlowView.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }
  @Override
  public void injectMembers(ComposeFlowView object) {
    object.presenter = presenter.get();
  }
}

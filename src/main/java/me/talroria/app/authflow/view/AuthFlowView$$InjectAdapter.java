/*
 * Fills the injected presenter field of an AuthFlowView: attach looks up the presenter binding by
 * key through the linker, getDependencies reports it as a members-injection dependency, and
 * injectMembers copies its value into the view. attach has to run before injectMembers, because
 * until then the presenter binding is null.
 */
package me.talroria.app.authflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.authflow.screen.AuthFlowScreen;

public final class AuthFlowView$$InjectAdapter extends Binding<AuthFlowView> implements MembersInjector<AuthFlowView> {
  private Binding<AuthFlowScreen.Presenter> presenter;

  public AuthFlowView$$InjectAdapter() {
    // The null provide key and the members-prefixed key mean this binding only fills fields of an
    // existing view and never creates one; false marks it as not a singleton.
    super(null, "members/me.talroria.app.authflow.view.AuthFlowView", false, AuthFlowView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<AuthFlowScreen.Presenter>)linker.requestBinding("me.talroria.app.authflow.screen.AuthFlowScreen$Presenter", AuthFlowView.class, AuthFlowView$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(AuthFlowView object) {
    object.presenter = presenter.get();
  }
}

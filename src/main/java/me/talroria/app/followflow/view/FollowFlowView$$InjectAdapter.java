/*
 * Injects the FollowFlowScreen.Presenter field of FollowFlowView for Dagger. No superclass binding
 * is requested, so this one field is all that gets set.
 */
package me.talroria.app.followflow.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.followflow.screen.FollowFlowScreen;

public final class FollowFlowView$$InjectAdapter extends Binding<FollowFlowView> implements MembersInjector<FollowFlowView> {
  private Binding<FollowFlowScreen.Presenter> presenter;

  public FollowFlowView$$InjectAdapter() {
    // Members-only and not a singleton: the null provide key means no instance is created here.
    super(null, "members/me.talroria.app.followflow.view.FollowFlowView", false, FollowFlowView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<FollowFlowScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FollowFlowScreen$Presenter", FollowFlowView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency because it is only assigned to a field.
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(FollowFlowView object) {
    object.presenter = presenter.get();
  }

}

/*
 * Field-injects FindFriendsView for Dagger. attach looks up the FindFriendsScreen.Presenter
 * binding and the CustomLinearLayout members binding. injectMembers then sets the presenter field
 * and after that injects the superclass members. There is no provider, so the view is never
 * constructed here.
 */
package me.talroria.app.followflow.view;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.followflow.screen.FindFriendsScreen;

public final class FindFriendsView$$InjectAdapter extends Binding<FindFriendsView> implements MembersInjector<FindFriendsView> {
  private Binding<FindFriendsScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  public FindFriendsView$$InjectAdapter() {
    // The null provide key means this binding can only inject into an existing view, and false
    // marks it as not a singleton.
    super(null, "members/me.talroria.app.followflow.view.FindFriendsView", false, FindFriendsView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<FindFriendsScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.FindFriendsScreen$Presenter", FindFriendsView.class, getClass().getClassLoader());
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", FindFriendsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(FindFriendsView object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}

/*
 * Performs member injection for UserListView through Dagger's linker. attach requests the
 * UserListScreen presenter binding and the CustomFrameLayout members binding, and getDependencies
 * lists both for members injection. injectMembers then assigns the presenter and runs the
 * superclass injector on the same view, which needs attach to have been called first.
 */
package me.talroria.app.mainflow.view;

import co.renmenex.widget.CustomFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.mainflow.screen.UserListScreen;

public final class UserListView$$InjectAdapter extends Binding<UserListView> implements MembersInjector<UserListView> {
  private Binding<UserListScreen.Presenter> presenter;
  private Binding<CustomFrameLayout> supertype;

  public UserListView$$InjectAdapter() {
    super(null, "members/me.talroria.app.mainflow.view.UserListView", false, UserListView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<UserListScreen.Presenter>) linker.requestBinding("me.talroria.app.mainflow.screen.UserListScreen$Presenter", UserListView.class, getClass().getClassLoader());
    supertype = (Binding<CustomFrameLayout>) linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", UserListView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(UserListView object) {
    object.presenter = presenter.get();
    // The subclass field is set first, then the superclass injector runs on the same instance, so
    // CustomFrameLayout's own injected members are filled as well.
    supertype.injectMembers(object);
  }
}

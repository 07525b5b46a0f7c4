/*
 * Fills WelcomeView's presenter field through Dagger's runtime bindings. attach resolves the
 * presenter and the CustomLinearLayout members binding, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets the presenter, then lets the parent's
 * injector fill the inherited fields. attach has to run first, or both bindings are still null.
 */
package me.talroria.app.authflow.view;

import co.renmenex.widget.CustomLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.authflow.screen.WelcomeScreen;

public final class WelcomeView$$InjectAdapter extends Binding<WelcomeView> implements MembersInjector<WelcomeView> {
  private Binding<WelcomeScreen.Presenter> presenter;
  private Binding<CustomLinearLayout> supertype;

  /**
   * Only a members key is passed, so this binding fills an existing WelcomeView rather than
   * creating one.
   */
  public WelcomeView$$InjectAdapter() {
    super(null, "members/me.talroria.app.authflow.view.WelcomeView", false, me.talroria.app.authflow.view.WelcomeView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<WelcomeScreen.Presenter>) linker.requestBinding("me.talroria.app.authflow.screen.WelcomeScreen$Presenter", me.talroria.app.authflow.view.WelcomeView.class, getClass().getClassLoader());
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", me.talroria.app.authflow.view.WelcomeView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(me.talroria.app.authflow.view.WelcomeView object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}

/*
 * Field-injects PhoneNumberConfirmView for Dagger with its PhoneNumberConfirmScreen.Presenter and
 * an InputMethodManager. attach resolves both bindings, getDependencies reports them as members
 * dependencies, and injectMembers assigns them. No superclass members binding is requested, so
 * LinearLayout's fields are not injected.
 */
package me.talroria.app.followflow.view;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.followflow.screen.PhoneNumberConfirmScreen;

public final class PhoneNumberConfirmView$$InjectAdapter extends Binding<PhoneNumberConfirmView> implements MembersInjector<PhoneNumberConfirmView> {
  private Binding<PhoneNumberConfirmScreen.Presenter> presenter;
  private Binding<InputMethodManager> inputMethodManager;

  public PhoneNumberConfirmView$$InjectAdapter() {
    // The null provide key makes this a members-only binding: it fills an existing view and cannot
    // create one.
    super(null, "members/me.talroria.app.followflow.view.PhoneNumberConfirmView", false, PhoneNumberConfirmView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PhoneNumberConfirmScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.PhoneNumberConfirmScreen$Presenter", PhoneNumberConfirmView.class, getClass().getClassLoader());
    // InputMethodManager is requested by its unqualified class name, so some module in the graph
    // must provide it.
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", PhoneNumberConfirmView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(inputMethodManager);
  }

  @Override
  public void injectMembers(PhoneNumberConfirmView object) {
    object.presenter = presenter.get();
    object.inputMethodManager = inputMethodManager.get();
  }

}

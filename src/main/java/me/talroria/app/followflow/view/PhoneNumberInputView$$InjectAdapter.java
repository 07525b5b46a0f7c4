/*
 * Supplies the Dagger members-injection binding for PhoneNumberInputView. attach looks up the
 * presenter and InputMethodManager bindings by key, getDependencies reports both as
 * members-injection dependencies, and injectMembers copies their current values into the view's
 * package-visible fields. attach must run before injectMembers, because both binding fields start
 * out null.
 */
package me.talroria.app.followflow.view;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.followflow.screen.PhoneNumberInputScreen;

public final class PhoneNumberInputView$$InjectAdapter extends Binding<PhoneNumberInputView>
    implements MembersInjector<PhoneNumberInputView> {
  private Binding<PhoneNumberInputScreen.Presenter> presenter;
  private Binding<InputMethodManager> inputMethodManager;

  public PhoneNumberInputView$$InjectAdapter() {
    // The null provide key and the members/ key make this a members-only binding that builds no
    // instance. The false flag marks it as not a singleton.
    super(null, "members/me.talroria.app.followflow.view.PhoneNumberInputView", false, PhoneNumberInputView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PhoneNumberInputScreen.Presenter>) linker.requestBinding("me.talroria.app.followflow.screen.PhoneNumberInputScreen$Presenter", PhoneNumberInputView.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", PhoneNumberInputView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(inputMethodManager);
  }

  @Override
  public void injectMembers(PhoneNumberInputView object) {
    object.presenter = presenter.get();
    object.inputMethodManager = inputMethodManager.get();
  }

}

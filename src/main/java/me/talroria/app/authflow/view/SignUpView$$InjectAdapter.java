/*
 * Fills SignUpView's injected fields through Dagger's runtime bindings. The linker calls attach to
 * resolve the presenter, the keyboard helper and the CustomLinearLayout members binding.
 * getDependencies reports all three as members-injection dependencies. injectMembers then copies
 * the resolved instances into the view and hands the inherited fields to the parent's injector.
 * attach has to run before injectMembers, or the binding fields are still null.
 */
package me.talroria.app.authflow.view;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.authflow.screen.SignUpScreen;

public final class SignUpView$$InjectAdapter extends Binding<SignUpView> implements MembersInjector<SignUpView> {
  private Binding<SignUpScreen.Presenter> presenter;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<CustomLinearLayout> supertype;

  /**
   * Only a "members/" key is passed and no provide key, so this binding fills the fields of an
   * existing SignUpView and does not construct one.
   */
  public SignUpView$$InjectAdapter() {
    super(null, "members/me.talroria.app.authflow.view.SignUpView", false, me.talroria.app.authflow.view.SignUpView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<SignUpScreen.Presenter>) linker.requestBinding("me.talroria.app.authflow.screen.SignUpScreen$Presenter", me.talroria.app.authflow.view.SignUpView.class, getClass().getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>) linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", me.talroria.app.authflow.view.SignUpView.class, getClass().getClassLoader());
    // Requests the parent class's members binding, so CustomLinearLayout's own injected fields are
    // filled by its injector rather than here.
    supertype = (Binding<CustomLinearLayout>) linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", me.talroria.app.authflow.view.SignUpView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(me.talroria.app.authflow.view.SignUpView object) {
    object.presenter = presenter.get();
    object.keyboardUtils = keyboardUtils.get();
    // Subclass fields are set first, then the inherited ones through the supertype binding.
    supertype.injectMembers(object);
  }
}

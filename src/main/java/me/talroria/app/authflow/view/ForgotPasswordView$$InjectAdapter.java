/*
 * Injects the presenter and KeyboardUtils fields of a ForgotPasswordView, then hands the same
 * object to the members binding of its CustomLinearLayout superclass. attach resolves all three
 * bindings by key through the linker, getDependencies lists them as members-injection
 * dependencies, and injectMembers reads them. attach must run first, or the bindings are still
 * null.
 */
package me.talroria.app.authflow.view;

import co.renmenex.widget.CustomLinearLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.authflow.screen.ForgotPasswordScreen;

public final class ForgotPasswordView$$InjectAdapter extends Binding<ForgotPasswordView> implements MembersInjector<ForgotPasswordView> {
  private Binding<ForgotPasswordScreen.Presenter> presenter;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<CustomLinearLayout> supertype;

  public ForgotPasswordView$$InjectAdapter() {
    super(null, "members/me.talroria.app.authflow.view.ForgotPasswordView", false, ForgotPasswordView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<ForgotPasswordScreen.Presenter>)linker.requestBinding("me.talroria.app.authflow.screen.ForgotPasswordScreen$Presenter", ForgotPasswordView.class, ForgotPasswordView$$InjectAdapter.class.getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>)linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", ForgotPasswordView.class, ForgotPasswordView$$InjectAdapter.class.getClassLoader());
    // The extra arguments ask for the superclass members binding with mustHaveInjections false and
    // library true, so a superclass that declares no injected fields still links.
    supertype = (Binding<CustomLinearLayout>)linker.requestBinding("members/co.renmenex.widget.CustomLinearLayout", ForgotPasswordView.class, ForgotPasswordView$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ForgotPasswordView object) {
    object.presenter = presenter.get();
    object.keyboardUtils = keyboardUtils.get();
    // The superclass fields are filled last, through the supertype binding, after this class's own
    // two fields are set.
    supertype.injectMembers(object);
  }
}

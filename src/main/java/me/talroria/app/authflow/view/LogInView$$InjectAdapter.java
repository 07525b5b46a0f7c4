/*
 * Injects the presenter and KeyboardUtils fields of a LogInView, then passes the object on to the
 * members binding of its CustomFrameLayout superclass. Bindings are looked up by key in attach,
 * reported in getDependencies and read in injectMembers, so attach must come first.
 */
package me.talroria.app.authflow.view;

import co.renmenex.widget.CustomFrameLayout;

import com.seltefen.urchin.util.KeyboardUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import me.talroria.app.authflow.screen.LogInScreen;

public final class LogInView$$InjectAdapter extends Binding<LogInView> implements MembersInjector<LogInView> {
  private Binding<LogInScreen.Presenter> presenter;
  private Binding<KeyboardUtils> keyboardUtils;
  private Binding<CustomFrameLayout> supertype;

  public LogInView$$InjectAdapter() {
    // With no provide key, this binding can only fill an existing LogInView and cannot create one;
    // false marks it as not a singleton.
    super(null, "members/me.talroria.app.authflow.view.LogInView", false, LogInView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LogInScreen.Presenter>)linker.requestBinding("me.talroria.app.authflow.screen.LogInScreen$Presenter", LogInView.class, LogInView$$InjectAdapter.class.getClassLoader());
    keyboardUtils = (Binding<KeyboardUtils>)linker.requestBinding("com.seltefen.urchin.util.KeyboardUtils", LogInView.class, LogInView$$InjectAdapter.class.getClassLoader());
    // mustHaveInjections false and library true let the superclass binding link even when that
    // superclass declares no injected members.
    supertype = (Binding<CustomFrameLayout>)linker.requestBinding("members/co.renmenex.widget.CustomFrameLayout", LogInView.class, LogInView$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(keyboardUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LogInView object) {
    object.presenter = presenter.get();
    object.keyboardUtils = keyboardUtils.get();
    // This class's own fields are set before the superclass members are injected.
    supertype.injectMembers(object);
  }
}

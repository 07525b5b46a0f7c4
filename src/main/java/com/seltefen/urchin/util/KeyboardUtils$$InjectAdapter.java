package com.seltefen.urchin.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<KeyboardUtils>} implementation which satisfies
 * dependencies of {@code KeyboardUtils} and sets values of annotated fields.
 */
public final class KeyboardUtils$$InjectAdapter extends Binding<KeyboardUtils> implements Provider<KeyboardUtils> {
  private Binding<Application> context;

  /**
   * Creates a binding for {@code KeyboardUtils}.
   */
  public KeyboardUtils$$InjectAdapter() {
    // true marks it a singleton, so one InputMethodManager lookup serves the whole app.
    super("com.seltefen.urchin.util.KeyboardUtils", "members/com.seltefen.urchin.util.KeyboardUtils", true, KeyboardUtils.class);
  }

  /**
   * Links to dependency bindings in another linker.
   * This is invoked by {@link dagger.ObjectGraph} after the full set of bindings is configured.
   */
  @Override
  public void attach(Linker linker) {
    // Bound to Application rather than Context or Activity. The graph must provide that exact
    // type.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", KeyboardUtils.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies to the specified {@code getBindings} and {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public KeyboardUtils get() {
    // Built only from the Application. There are no injected fields to set afterwards.
    KeyboardUtils result = new KeyboardUtils(context.get());
    return result;
  }
}

package com.seltefen.urchin.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ToastUtil>} implementation which satisfies
 * dependencies of {@code ToastUtil} and sets values of annotated fields.
 */
public final class ToastUtil$$InjectAdapter extends Binding<ToastUtil> implements Provider<ToastUtil> {
  /**
   * Needs only the Application binding. Its key below must be the exact type name.
   */
  private Binding<Application> context;

  /**
   * Creates a binding for {@code ToastUtil}.
   */
  public ToastUtil$$InjectAdapter() {
    // true marks it a singleton, matching @Singleton, so every consumer shares one ToastUtil.
    super("com.seltefen.urchin.util.ToastUtil", "members/com.seltefen.urchin.util.ToastUtil", true, ToastUtil.class);
  }

  /**
   * Links to dependency bindings in another linker.
   * This is invoked by {@link dagger.ObjectGraph} after the full set of bindings is configured.
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ToastUtil.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies to the specified {@code getBindings} and {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependency goes to getBindings. There are no injected fields, so
    // injectMembersBindings stays empty.
    getBindings.add(context);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public ToastUtil get() {
    // Called only after attach has resolved the context binding.
    ToastUtil result = new ToastUtil(context.get());
    return result;
  }
}

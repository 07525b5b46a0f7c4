package com.seltefen.urchin.util;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<JellyTextUtils>} implementation which satisfies
 * dependencies of {@code JellyTextUtils} and sets values of annotated fields.
 */
public final class JellyTextUtils$$InjectAdapter extends Binding<JellyTextUtils> implements Provider<JellyTextUtils> {
  private Binding<Resources> resources;

  /**
   * Creates a binding for {@code JellyTextUtils}.
   */
  public JellyTextUtils$$InjectAdapter() {
    // true marks it a singleton, matching @Singleton on JellyTextUtils. One instance holds the
    // strings read once from Resources.
    super("com.seltefen.urchin.util.JellyTextUtils", "members/com.seltefen.urchin.util.JellyTextUtils", true, JellyTextUtils.class);
  }

  /**
   * Links to dependency bindings in another linker.
   * This is invoked by {@link dagger.ObjectGraph} after the full set of bindings is configured.
   */
  @Override
  public void attach(Linker linker) {
    // The Resources binding must exist in the object graph. The now and ago strings are read from
    // it in the constructor.
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", JellyTextUtils.class, getClass().getClassLoader());
  }

  /**
   * Adds all dependencies to the specified {@code getBindings} and {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public JellyTextUtils get() {
    // The only dependency is the constructor argument. There are no injected fields to set
    // afterwards.
    JellyTextUtils result = new JellyTextUtils(resources.get());
    return result;
  }
}

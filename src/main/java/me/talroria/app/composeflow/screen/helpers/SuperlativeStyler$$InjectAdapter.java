package me.talroria.app.composeflow.screen.helpers;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides SuperlativeStyler from the graph's Resources.
 */
public final class SuperlativeStyler$$InjectAdapter extends Binding<SuperlativeStyler>
  implements Provider<SuperlativeStyler> {
  private Binding<Resources> resources;

  public SuperlativeStyler$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton, so one instance is reused per
    // graph.
    super("me.talroria.app.composeflow.screen.helpers.SuperlativeStyler", "members/me.talroria.app.composeflow.screen.helpers.SuperlativeStyler", true, SuperlativeStyler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SuperlativeStyler.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor's bindings to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
  }

  /**
   * Returns fully linked instance with dependencies.
   *
   * @return injected instance.
   */
  @Override public SuperlativeStyler get() {
    // Builds the styler from the linked Resources binding.
    SuperlativeStyler result = new SuperlativeStyler(resources.get());
    return result;
  }

}

package me.talroria.app.cameraflow.view.ui;

import android.content.res.Resources;
import android.graphics.Point;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Tells Dagger how to inject the dependencies required to construct an instance
 * of {@link SuperBackgroundDrawable}.
 */
public final class SuperBackgroundDrawable$$InjectAdapter extends Binding<SuperBackgroundDrawable> implements Provider<SuperBackgroundDrawable> {
  private Binding<Point> displaySize;
  private Binding<Resources> resources;

  public SuperBackgroundDrawable$$InjectAdapter() {
    // Provide key is the class name and the members key carries the "members/" prefix. True marks
    // it a singleton, matching @Singleton on the class.
    super("me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable", "members/me.talroria.app.cameraflow.view.ui.SuperBackgroundDrawable", true, SuperBackgroundDrawable.class);
  }

  /**
   * Used by the injector to associate this binding with the binding keys returned from
   * {@link #getDependencies}. This binding looks itself up by key to get references to
   * its dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // Both constructor dependencies are looked up by key.
    displaySize = (Binding<Point>) linker.requestBinding("android.graphics.Point", SuperBackgroundDrawable.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SuperBackgroundDrawable.class, getClass().getClassLoader());
  }

  /**
   * Adds this binding's dependencies to {@code getBindings}. These dependencies must be
   * linked before {@link #get} is called. This will include this binding's dependencies, and also
   * its injected members' dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed. No fields are injected, so injectMembersBindings
    // stays empty.
    getBindings.add(displaySize);
    getBindings.add(resources);
  }

  /**
   * Returns a fully injected instance of this binding's key.
   */
  @Override
  public SuperBackgroundDrawable get() {
    // Argument order must match the constructor: display size first, then resources.
    SuperBackgroundDrawable result = new SuperBackgroundDrawable(displaySize.get(), resources.get());
    return result;
  }
}

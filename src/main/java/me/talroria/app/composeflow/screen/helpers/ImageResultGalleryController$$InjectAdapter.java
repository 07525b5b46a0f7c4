/*
 * Supplies ImageResultGalleryController to Dagger 1: attach looks up the TacoImageLoader binding,
 * getDependencies reports it, and get builds a new, non-singleton controller from it.
 */
package me.talroria.app.composeflow.screen.helpers;

import co.renmenex.taco.data.TacoImageLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageResultGalleryController$$InjectAdapter extends Binding<ImageResultGalleryController> implements Provider<ImageResultGalleryController> {
  private Binding<TacoImageLoader> tacoImageLoader;

  public ImageResultGalleryController$$InjectAdapter() {
    super("me.talroria.app.composeflow.screen.helpers.ImageResultGalleryController", "members/me.talroria.app.composeflow.screen.helpers.ImageResultGalleryController", false, ImageResultGalleryController.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoImageLoader = (Binding<TacoImageLoader>) linker.requestBinding("co.renmenex.taco.data.TacoImageLoader", ImageResultGalleryController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoImageLoader);
  }

  @Override
  public ImageResultGalleryController get() {
    // The controller's constructor creates its adapter, so each get call also yields a fresh,
    // empty adapter.
    ImageResultGalleryController result = new ImageResultGalleryController(tacoImageLoader.get());
    return result;
  }
}

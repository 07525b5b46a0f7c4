/*
 * Supplies Dagger with one shared ImageSearchManager. attach resolves the TacoService binding,
 * getDependencies reports it for linking, and get constructs the manager with it.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageSearchManager$$InjectAdapter extends Binding<ImageSearchManager> implements Provider<ImageSearchManager> {
  private Binding<TacoService> tacoService;

  public ImageSearchManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on ImageSearchManager,
    // so the first instance get builds is reused.
    super("co.renmenex.taco.data.ImageSearchManager", "members/co.renmenex.taco.data.ImageSearchManager", true, ImageSearchManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", ImageSearchManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
  }

  @Override
  public ImageSearchManager get() {
    ImageSearchManager result = new ImageSearchManager(tacoService.get());
    return result;
  }
}

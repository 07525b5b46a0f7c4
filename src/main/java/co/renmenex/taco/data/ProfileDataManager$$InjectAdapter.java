/*
 * Dagger binding for the singleton ProfileDataManager. attach requests the unqualified TacoService
 * binding, getDependencies reports it, and get constructs the manager with it.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileDataManager$$InjectAdapter extends Binding<ProfileDataManager> implements Provider<ProfileDataManager> {
  private Binding<TacoService> tacoService;

  public ProfileDataManager$$InjectAdapter() {
    super("co.renmenex.taco.data.ProfileDataManager", "members/co.renmenex.taco.data.ProfileDataManager", true, ProfileDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", ProfileDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
  }

  @Override
  public ProfileDataManager get() {
    // Relies on attach having set tacoService first.
    ProfileDataManager result = new ProfileDataManager(tacoService.get());
    return result;
  }

}

/*
 * Dagger binding for PostResponsesDataManager, singleton-scoped per the true flag. attach requests
 * bindings for TacoService and PostResponseContainer, and getDependencies reports both as
 * constructor dependencies. get passes their values to the constructor. Because the manager is a
 * singleton, it keeps the single container it receives even though the container binding is
 * unscoped.
 */
package co.renmenex.taco.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostResponsesDataManager$$InjectAdapter extends Binding<PostResponsesDataManager> implements Provider<PostResponsesDataManager> {
  private Binding<TacoService> tacoService;
  private Binding<PostResponseContainer> postResponseContainer;

  public PostResponsesDataManager$$InjectAdapter() {
    super("co.renmenex.taco.data.PostResponsesDataManager", "members/co.renmenex.taco.data.PostResponsesDataManager", true, PostResponsesDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", PostResponsesDataManager.class, getClass().getClassLoader());
    postResponseContainer = (Binding<PostResponseContainer>) linker.requestBinding("co.renmenex.taco.data.PostResponseContainer", PostResponsesDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
    getBindings.add(postResponseContainer);
  }

  @Override
  public PostResponsesDataManager get() {
    // Depends on attach having set both fields first.
    PostResponsesDataManager result = new PostResponsesDataManager(tacoService.get(), postResponseContainer.get());
    return result;
  }

}

/*
 * Dagger binding that builds PostDataManager through its constructor. attach asks the linker for
 * the three constructor dependencies, and getDependencies reports them so the graph can link them.
 * get then constructs an instance from their current values. The key for the last-fetch setting
 * carries the qualifier annotation, so it must match the annotation on the constructor parameter.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.settings.LongLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostDataManager$$InjectAdapter extends Binding<PostDataManager> implements Provider<PostDataManager> {
  private Binding<TacoService> tacoService;
  private Binding<PostContainer> postContainer;
  private Binding<LongLocalSetting> lastPostMetadataFetchedTime;

  public PostDataManager$$InjectAdapter() {
    // The true flag marks this binding as singleton-scoped, in line with the @Singleton on
    // PostDataManager.
    super("co.renmenex.taco.data.PostDataManager", "members/co.renmenex.taco.data.PostDataManager", true, PostDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    tacoService = (Binding<TacoService>) linker.requestBinding("co.renmenex.taco.data.TacoService", PostDataManager.class, getClass().getClassLoader());
    postContainer = (Binding<PostContainer>) linker.requestBinding("co.renmenex.taco.data.PostContainer", PostDataManager.class, getClass().getClassLoader());
    // The key embeds the @LastPostMetadataFetchedTime qualifier, so it resolves only to the
    // LongLocalSetting bound under that qualifier and never to an unqualified one.
    lastPostMetadataFetchedTime = (Binding<LongLocalSetting>) linker.requestBinding("@co.renmenex.taco.settings.LastPostMetadataFetchedTime()/co.renmenex.taco.settings.LongLocalSetting", PostDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(tacoService);
    getBindings.add(postContainer);
    getBindings.add(lastPostMetadataFetchedTime);
  }

  @Override
  public PostDataManager get() {
    // attach must have run first, because calling get on a field it has not yet set throws
    // NullPointerException.
    PostDataManager result = new PostDataManager(tacoService.get(), postContainer.get(), lastPostMetadataFetchedTime.get());
    return result;
  }

}
